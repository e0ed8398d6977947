package su.selleria.minecraftCompose.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.runBlocking
import net.minecraft.client.renderer.OpenGlHelper
import org.jetbrains.skiko.Library

open class ComposeAdapterBase {

    /**
     * Создает адаптер, если рендер поддерживается
     */
    companion object {

        /**
         * Evaluated once, on first companion access. Any Throwable, including a failed native
         * load, yields false.
         */
        val isSupported = try {
            Library.load()
            runBlocking(composeRendering.coroutineContext) {
                OpenGlHelper.func_148822_b()
            }
        } catch (e: Throwable) {
            false
        }

        /**
         * Returns a no-op ComposeAdapterBase when unsupported, so callers need no null checks.
         * Content and constraints are set before the first draw.
         */
        fun create(
            width: Int,
            height: Int,
            density: Density,
            content: @Composable () -> Unit,
            constraints: Constraints,
        ): ComposeAdapterBase = if (isSupported) {
            ComposeAdapter(width, height, density = density).apply {
                composeScene.setContent(content)
                composeScene.constraints = constraints
                draw()
            }
        } else {
            ComposeAdapterBase()
        }
    }

    /**
     * The base only sets the flag; subclasses release their resources before calling it.
     */
    open fun close() {
        isClosed = true
    }

    var isClosed = false

    open fun draw() { }

    open fun updateSize(newScaledWidth: Int, newScaledHeight: Int, newDensity: Float) { }

    open fun handleMouseMoveEvent(x: Float, y: Float) { }

    open fun handleMouseScrollEvent(x: Float, y: Float, dx: Float = 0f, dy: Float = 0f) { }

    open fun handleMouseClickEvent(x: Float, y: Float, state: Boolean) { }

    open fun handleMouseFocus(x: Float, y: Float, focused: Boolean) { }

    open fun sendKeyEvent(keyEvent: KeyEvent): Boolean = false

}
