/*
 * Handles ModifyEntityData on the server: onMessage defers handle into the task passed to
 * func_152344_a. handle then hands the message's data, new id and delete flag to
 * ConfiguratorContainer.process when ctx.serverHandler.field_147369_b.field_71070_bA is one, and
 * ignores any other value.
 */
package su.selleria.minecraftCompose.sync

import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import su.selleria.minecraftCompose.ConfiguratorContainer

/**
 * Processes [ModifyEntityData] message to update current container's state. Can only be processed on server side.
 */
object ModifyEntityDataProcessor: IMessageHandler<ModifyEntityData, IMessage> {
    override fun onMessage(message: ModifyEntityData, ctx: MessageContext): IMessage? {
        ctx.serverHandler.field_147369_b.func_71121_q().func_152344_a {
            handle(ctx, message)
        }

        // No reply is sent.
        return null
    }

    private fun handle(ctx: MessageContext, message: ModifyEntityData) {
        (ctx.serverHandler.field_147369_b.field_71070_bA as? ConfiguratorContainer)?.process(
            message.data, message.newEntityId, message.isDelete
        )
    }
}
