package su.selleria.minecraftCompose.sync

import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Message representing the data required to modify an entity in the world.
 *
 * This message is used to replace, modify, or delete properties and configurations of an existing entity on the server.
 * It holds the necessary data to perform the modification and is serialized when sent over the network.
 *
 * @property isDelete A boolean flag indicating whether the entity should be deleted.
 * @property data The NBT data representing the current properties of the entity.
 * @property newEntityId The new resource location identifying the entity in the game registry.
 */
class ModifyEntityData: IMessage
{
    /**
     * Whether target entity must be deleted.
     */
    var isDelete: Boolean = false

    /**
     * Current entity properties, should always be passed.
     */
    lateinit var data: NBTTagCompound

    /**
     * New entity id.
     */
    lateinit var newEntityId: ResourceLocation

    // Layout: an NBT compound, null for a delete, then newEntityId as a string in ResourceLocation
    // form.
    override fun toBytes(buf: ByteBuf) {
        val packetBuffer = PacketBuffer(buf)
        // data is not read when isDelete is true, so it may stay uninitialised for a delete.
        // newEntityId must always be set, or toBytes throws.
        packetBuffer.func_150786_a(if (isDelete) null else data)
        packetBuffer.func_180714_a(newEntityId.toString())
    }

    // Read on the server: what toBytes wrote, a null compound meaning a delete.
    override fun fromBytes(buf: ByteBuf) {
        val packetBuffer = PacketBuffer(buf)
        data = packetBuffer.func_150793_b() ?: NBTTagCompound().also { isDelete = true }
        newEntityId = ResourceLocation(packetBuffer.func_150789_c(32767))
    }
}
