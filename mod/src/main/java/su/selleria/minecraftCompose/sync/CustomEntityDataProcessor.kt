/*
 * Applies CustomEntityData on the client: inside the task passed to func_152344_a it looks up the
 * entity by id and, if it is an InWorldDisplayEntityBase, runs readSpawnData and then
 * onSpawnDataRead on the payload.
 */
package su.selleria.minecraftCompose.sync

import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

object CustomEntityDataProcessor: IMessageHandler<CustomEntityData, IMessage> {
    @SideOnly(Side.CLIENT)
    override fun onMessage(message: CustomEntityData, ctx: MessageContext): IMessage? {
        val mc = Minecraft.func_71410_x()
        mc.func_152344_a {
            val entity = mc.field_71441_e.func_73045_a(message.entityId)
            (entity as? InWorldDisplayEntityBase)?.readSpawnData(PacketBuffer(message.data))
            (entity as? InWorldDisplayEntityBase)?.onSpawnDataRead()

            // Pairs with retain() in fromBytes, and runs whether or not the entity matched.
            message.data.release()
        }

        // Null means no reply is sent.
        return null
    }
}
