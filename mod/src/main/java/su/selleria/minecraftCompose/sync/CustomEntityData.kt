package su.selleria.minecraftCompose.sync

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Represents custom entity data to be sent between the client and server.
 *
 * @property entityId The ID of the entity this data belongs to.
 * @property data A ByteBuf containing the custom entity data in a format known to both the client and server.
 *
 * This data packet is used to transmit additional information about an in-world Minecraft Compose entity.
 * The contents of the `data` field are specific to the implementation and
 * should be agreed upon by both the client and server.
 */
class CustomEntityData: IMessage
{
    var entityId = -1
    lateinit var data: ByteBuf

    override fun fromBytes(buf: ByteBuf) {
        entityId = buf.readInt()
        // retain() returns this same buffer, already past the entity id, so data is the rest of
        // the packet. CustomEntityDataProcessor releases it after reading.
        data = buf.retain()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(entityId)
        buf.writeBytes(data)
    }
}
