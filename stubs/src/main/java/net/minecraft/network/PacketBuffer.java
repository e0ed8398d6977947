// Stand-in for Minecraft 1.12.2's PacketBuffer: a ByteBuf view (sharing the wrapped buffer's
// content and indexes) with var ints, strings and compound tags.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.SwappedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.NBTTagCompound;

@SuppressWarnings("deprecation")
public class PacketBuffer extends SwappedByteBuf {
    /** Delegates every ByteBuf call to {@code wrapped}: its little-endian view swapped back to big-endian. */
    public PacketBuffer(ByteBuf wrapped) {
        super(wrapped.order(ByteOrder.LITTLE_ENDIAN));
    }

    public int func_150792_a() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public PacketBuffer func_150787_b(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public String func_150789_c(int maxLength) {
        int length = func_150792_a();
        // Both length checks throw IllegalStateException here; vanilla throws netty's
        // DecoderException.
        if (length > maxLength * 4 || length < 0) throw new IllegalStateException("String too long: " + length + " bytes");
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        if (s.length() > maxLength) throw new IllegalStateException("String too long: " + s.length() + " > " + maxLength);
        return s;
    }

    public PacketBuffer func_180714_a(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        func_150787_b(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** A null tag is written as the single byte 0. */
    public PacketBuffer func_150786_a(NBTTagCompound tag) {
        if (tag == null) {
            writeByte(0);
            return this;
        }
        // Writes 10 and then the entries with no root name; vanilla writes an empty name after the
        // 10.
        writeByte(10);
        try {
            tag.write(new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public NBTTagCompound func_150793_b() {
        if (readByte() == 0) return null;
        try {
            // Reads with no size limit, unlike vanilla, which caps the bytes read.
            return NBTTagCompound.read(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
