/*
 * Looks up the requested entity in a task scheduled on the player's world and, if it is a display
 * entity, sends that player its spawn data.
 */
package su.selleria.minecraftCompose.sync

import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

/**
 * Answers an [EntityDataRequest] on the server: the requesting player gets the entity's spawn data.
 */
object EntityDataRequestProcessor: IMessageHandler<EntityDataRequest, IMessage> {
    override fun onMessage(message: EntityDataRequest, ctx: MessageContext): IMessage? {
        val player = ctx.serverHandler.field_147369_b
        player.func_71121_q().func_152344_a {
            (player.func_71121_q().func_73045_a(message.entityId) as? InWorldDisplayEntityBase)?.sendSpawnData(player)
            // The release runs inside the task, so it happens even when the ID names no display
            // entity.
            message.data.release()
        }

        // No reply message is returned, because the answer goes out through sendSpawnData instead.
        return null
    }
}
