/*
 * Gives a scene a lazily created Compose adapter and runs all adapter work on the composeRendering
 * coroutine scope. Implementers hold the adapter and the initialising flag and supply
 * getOrCreateAdapter. requestRenderAdapter starts creation once, execute and executeBlocking run
 * work against an open adapter, and close and updateSize go to the current adapter only if it is
 * still open. Each of these returns early when ComposeAdapterBase reports no support.
 */
package su.selleria.minecraftCompose.scenes

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.composeRendering

interface SceneHolder {

    var renderAdapter: ComposeAdapterBase?
    var initialising: Boolean

    fun getOrCreateAdapter(): ComposeAdapterBase

    @SideOnly(Side.CLIENT)
    fun requestRenderAdapter() {
        if (initialising) return
        // The flag is set before the support check, so later calls also return early when
        // rendering is unsupported.
        initialising = true
        if (!ComposeAdapterBase.isSupported()) return
        // Calling getOrCreateAdapter inside the coroutine creates the adapter on the composeRendering
        // scope; failures are only printed.
        composeRendering.launch { getOrCreateAdapter() }
            .invokeOnCompletion { error ->
                error?.printStackTrace()
            }
    }

    @SideOnly(Side.CLIENT)
    fun close() {
        // Unsupported rendering never builds an adapter (and may have no composeRendering at all).
        if (!ComposeAdapterBase.isSupported()) return
        composeRendering.launch { renderAdapter?.takeIf { !it.isClosed }?.close() }
    }

    fun updateSize(newDensity: Float, newScaledWidth: Int, newScaledHeight: Int) {
        if (!ComposeAdapterBase.isSupported()) return
        // The argument order changes here: width and height come first and density comes last.
        composeRendering.launch { renderAdapter?.takeUnless { it.isClosed }?.updateSize(newScaledWidth, newScaledHeight, newDensity) }
    }

    companion object {
        @SideOnly(Side.CLIENT)
        inline fun SceneHolder.execute(crossinline block: (ComposeAdapterBase) -> Unit) {
            if (!ComposeAdapterBase.isSupported()) return
            composeRendering.launch {
                val adapter = getOrCreateAdapter()
                if (!adapter.isClosed) block(adapter)
            }
                .invokeOnCompletion { it?.printStackTrace() }
        }

        @SideOnly(Side.CLIENT)
        inline fun <T> SceneHolder.executeBlocking(crossinline block: (ComposeAdapterBase) -> T): T? {
            if (!ComposeAdapterBase.isSupported()) return null

            // The calling thread blocks until the block finishes on the rendering context; the
            // result is null when the adapter is closed.
            return runBlocking(composeRendering.coroutineContext) {
                getOrCreateAdapter().takeUnless { it.isClosed }?.let(block)
            }
        }
    }
}
