package su.selleria.minecraftCompose.sync

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * A client's request for the spawn data of an in-world Minecraft Compose entity.
 *
 * @property entityId The ID of the entity whose data is requested.
 * @property data The request's own bytes, as the requesting entity wrote them.
 *
 * The server answers the requesting player with the entity's spawn data in a [CustomEntityData].
 */
class EntityDataRequest: IMessage
{
    var entityId = -1
    lateinit var data: ByteBuf

    override fun fromBytes(buf: ByteBuf) {
        entityId = buf.readInt()
        // The rest of the packet; EntityDataRequestProcessor releases it.
        data = buf.retain()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(entityId)
        buf.writeBytes(data)
    }
}
