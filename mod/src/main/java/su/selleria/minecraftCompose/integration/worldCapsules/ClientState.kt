package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.composeRendering

@SideOnly(Side.CLIENT)
class ClientState<T>(initial: T) {
    val state: MutableState<T> = mutableStateOf(initial)

    /** Sets the state to [value]. When Compose is supported, the write is launched in the compose
     * rendering scope; otherwise it is applied directly. */
    fun post(value: T) {
        if (!ComposeAdapterBase.isSupported()) {
            state.value = value
            return
        }
        // The write is launched rather than applied in place, so state.value may still hold the
        // old value right after post returns.
        composeRendering.launch { state.value = value }
    }
}
