/*
 * Coroutine dispatcher that runs blocks on the Minecraft client thread, handing them to
 * addScheduledTask only when the caller is on another thread.
 */
package su.selleria.minecraftCompose.adapter

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import net.minecraft.client.Minecraft

object MinecraftDispatcher : CoroutineDispatcher() {
    private val mc = Minecraft.getMinecraft()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        mc.addScheduledTask(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = !mc.isCallingFromMinecraftThread
}
