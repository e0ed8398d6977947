package su.selleria.minecraftCompose.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.runBlocking
import net.minecraft.client.renderer.OpenGlHelper
import org.jetbrains.skiko.Library

/**
 * No-op adapter used when rendering is unsupported: it draws nothing and consumes no input.
 */
open class ComposeAdapterBase {
    var isClosed = false

    /**
     * The base only sets the flag; subclasses release their resources before calling it.
     */
    open fun close() {
        isClosed = true
    }

    open fun draw() {}

    open fun updateSize(newScaledWidth: Int, newScaledHeight: Int, newDensity: Float) {}
    open fun handleMouseMoveEvent(x: Float, y: Float) {}
    open fun handleMouseScrollEvent(x: Float, y: Float, dx: Float = 0f, dy: Float = 0f) {}
    open fun handleMouseClickEvent(x: Float, y: Float, state: Boolean) {}
    open fun handleMouseFocus(x: Float, y: Float, focused: Boolean) {}
    open fun sendKeyEvent(keyEvent: KeyEvent) = false

    /**
     * Создает адаптер, если рендер поддерживается
     */
    companion object {
        /**
         * Evaluated once. Any failure in loading the native library or in the check counts as
         * unsupported. runBlocking blocks until the check has run on the rendering context.
         * Evaluated once, on first companion access. Any Throwable, including a failed native
         * load, yields false.
         * Read as the property `isSupported` or through the function `isSupported()`; the getter gets
         * its own JVM name so the two do not clash.
         */
        @get:JvmName("isSupportedValue")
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
            mipmaps: Boolean = false
        ) : ComposeAdapterBase {
            // Content and constraints are set before the first draw, so the first frame is laid
            // out at the given size.
            return if (isSupported()) {
                val adapter = ComposeAdapter(width, height, density = density, mipmaps = mipmaps)
                adapter.composeScene.setContent(content)
                adapter.composeScene.constraints = constraints
                adapter.draw()
                adapter
            } else {
                ComposeAdapterBase()
            }
        }

        fun isSupported() = isSupported
    }
}
