// Stand-in for Minecraft 1.12.2's NBTTagCompound: named values (missing ones read as 0 or ""),
// with a plain binary form of its own for PacketBuffer.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    /**
     * Entries keep insertion order and are written in that order; vanilla keeps them in a hash
     * map.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void func_74778_a(String key, String value) { values.put(key, value); }

    public void setString(String key, String value) { func_74778_a(key, value); }

    public String func_74779_i(String key) { return values.get(key) instanceof String ? (String) values.get(key) : ""; }

    public String getString(String key) { return func_74779_i(key); }

    public void setInteger(String key, int value) { values.put(key, value); }

    public int getInteger(String key) { return values.get(key) instanceof Number ? ((Number) values.get(key)).intValue() : 0; }

    public void setFloat(String key, float value) { values.put(key, value); }

    public float getFloat(String key) { return values.get(key) instanceof Number ? ((Number) values.get(key)).floatValue() : 0f; }

    public void setDouble(String key, double value) { values.put(key, value); }

    public double getDouble(String key) { return values.get(key) instanceof Number ? ((Number) values.get(key)).doubleValue() : 0.0; }

    /** Writes each entry as a type byte (3 int, 5 float, 6 double, 8 string), name and value; 0 ends. */
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            int type = value instanceof Integer ? 3 : value instanceof Float ? 5 : value instanceof Double ? 6 : 8;
            out.writeByte(type);
            out.writeUTF(entry.getKey());
            switch (type) {
                case 3: out.writeInt((Integer) value); break;
                case 5: out.writeFloat((Float) value); break;
                case 6: out.writeDouble((Double) value); break;
                default: out.writeUTF((String) value);
            }
        }
        out.writeByte(0);
    }

    public static NBTTagCompound read(DataInput in) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        for (int type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            switch (type) {
                case 3: tag.values.put(key, in.readInt()); break;
                case 5: tag.values.put(key, in.readFloat()); break;
                case 6: tag.values.put(key, in.readDouble()); break;
                case 8: tag.values.put(key, in.readUTF()); break;
                // Only int, float, double and string tags exist here, so any other type byte fails
                // the read, unlike vanilla, which reads every NBT tag type.
                default: throw new IOException("Unknown tag type " + type);
            }
        }
        return tag;
    }
}
