package su.selleria.minecraftCompose.adapter

import androidx.compose.ui.ComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.OpenGlHelper
import org.jetbrains.skia.BackendRenderTarget
import org.jetbrains.skia.Color
import org.jetbrains.skia.ColorSpace
import org.jetbrains.skia.DirectContext
import org.jetbrains.skia.Surface
import org.jetbrains.skia.SurfaceColorFormat
import org.jetbrains.skia.SurfaceOrigin
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL11.*
import org.lwjgl.opengl.GL30
import org.lwjgl.util.glu.GLU
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.translator.awtComponent
import su.selleria.minecraftCompose.translator.awtMods

class ComposeAdapter(
    width: Int,
    height: Int,
    coroutineContext: CoroutineContext = composeRendering.coroutineContext,
    density: Density = Density(1.0f),
) : ComposeAdapterBase() {

    /**
     * Written by the scene's invalidation callback and cleared on the render thread, so writes
     * must be visible across threads.
     */
    @Volatile
    var renderRequired = true
        private set

    val composeScene = ComposeScene(coroutineContext, density) {
        renderRequired = true
    }

    private var framebufferObjectId = -1
    private var framebufferDepthId = -1
    private var framebufferTextureId = -1
    /**
     * Texture from the last completed draw. After a resize it still holds the old texture until
     * the next draw finishes, so the previous frame stays readable in the meantime.
     */
    var lastDrawnFramebufferTextureId = -1

    private var width = -1
    private var height = -1

    var surface = createSurfaceMc(width, height, composeRendering.context)

    /**
     * Never deletes the texture the current framebuffer renders into; it only drops a stale one
     * left by a resize.
     */
    private fun cleanupLastTexture() {
        if (lastDrawnFramebufferTextureId >= 0 && lastDrawnFramebufferTextureId != framebufferTextureId) {
            glDeleteTextures(lastDrawnFramebufferTextureId)
            lastDrawnFramebufferTextureId = -1
        }
    }

    /**
     * -1 marks "not allocated"; each id is reset after deletion, so repeated calls do nothing.
     */
    private fun deleteFb() {
        if (framebufferDepthId >= 0) {
            OpenGlHelper.func_153184_g(framebufferDepthId)
            framebufferDepthId = -1
        }
        if (framebufferTextureId >= 0) {
            cleanupLastTexture()
            glDeleteTextures(framebufferTextureId)
            framebufferTextureId = -1
        }
        if (framebufferObjectId >= 0) {
            OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, 0)
            OpenGlHelper.func_153174_h(framebufferObjectId)
            framebufferObjectId = -1
        }
    }

    private fun createSurfaceMc(
        width: Int,
        height: Int,
        context: DirectContext,
    ): Surface {
        this.width = width
        this.height = height

        // Drops any older stale texture first, so at most one old texture is kept alive at a time.
        cleanupLastTexture()
        // Hands the current texture over to lastDrawnFramebufferTextureId. With
        // framebufferTextureId at -1, deleteFb below skips it, so readers keep the old frame until
        // draw replaces it.
        lastDrawnFramebufferTextureId = framebufferTextureId
        framebufferTextureId = -1

        deleteFb()

        glEnable(GL_DEPTH_TEST)

        framebufferObjectId = OpenGlHelper.func_153165_e()
        framebufferTextureId = glGenTextures()
        framebufferDepthId = OpenGlHelper.func_153185_f()

        glBindTexture(GL_TEXTURE_2D, framebufferTextureId)

        GlStateManager.func_187421_b(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
        GlStateManager.func_187421_b(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)

        GlStateManager.func_187421_b(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP)
        GlStateManager.func_187421_b(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP)

        // A null buffer only allocates width x height RGBA8 storage; no pixels are uploaded.
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null as ByteBuffer?)

        OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, framebufferObjectId)
        OpenGlHelper.func_153188_a(OpenGlHelper.field_153198_e, OpenGlHelper.field_153200_g, GL_TEXTURE_2D, framebufferTextureId, 0)

        OpenGlHelper.func_153176_h(OpenGlHelper.field_153199_f, framebufferDepthId)
        // The 24-bit depth and 8-bit stencil format must match stencilBits = 8 in the Skia render
        // target below.
        OpenGlHelper.func_153186_a(OpenGlHelper.field_153199_f, GL30.GL_DEPTH24_STENCIL8, width, height)

        OpenGlHelper.func_153190_b(OpenGlHelper.field_153198_e, GL30.GL_DEPTH_ATTACHMENT, OpenGlHelper.field_153199_f, framebufferDepthId)
        OpenGlHelper.func_153190_b(OpenGlHelper.field_153198_e, GL30.GL_STENCIL_ATTACHMENT, OpenGlHelper.field_153199_f, framebufferDepthId)

        bindFramebuffer()

        glClearColor(1f, 1f, 1f, 0f)
        glClearDepth(1.0)
        glClear(GL_COLOR_BUFFER_BIT or GL_DEPTH_BUFFER_BIT)

        val i = OpenGlHelper.func_153167_i(OpenGlHelper.field_153198_e)

        // On failure the new ids stay assigned, and the next deleteFb releases them.
        if (i != OpenGlHelper.field_153202_i) {
            throw RuntimeException("Unable to create framebuffer: $i")
        }

        checkGlError("createSurfaceMc")

        // Non-multisampled, with GL_RGBA8 matching the texture allocated above.
        val renderTarget = BackendRenderTarget.makeGL(
            width,
            height,
            sampleCnt = 0,
            stencilBits = 8,
            framebufferObjectId,
            GL_RGBA8,
        )
        return Surface.makeFromBackendRenderTarget(
            context = context,
            rt = renderTarget,
            origin = SurfaceOrigin.TOP_LEFT,
            colorFormat = SurfaceColorFormat.RGBA_8888,
            colorSpace = ColorSpace.sRGB,
        ) ?: error("error during creation of skia surface")
    }

    /**
     * Only logs; it never throws, so drawing continues after a GL error.
     */
    private fun checkGlError(method: String) {
        val i = GlStateManager.func_187434_L()
        if (i != 0) {
            val s = GLU.gluErrorString(i)
            Compose.logger.error("########## GL ERROR ##########")
            Compose.logger.error("{} {}: {}", method, i, s)
        }
    }

    /**
     * The old surface is closed before its framebuffer is rebuilt. renderRequired is set so the
     * new size gets drawn even without a scene invalidation.
     */
    fun initSurface(width: Int, height: Int) {
        surface.close()
        surface = createSurfaceMc(width, height, composeRendering.context)
        renderRequired = true
    }

    /**
     * A second close throws. The Skia surface is closed before the framebuffer it wraps is
     * deleted.
     */
    override fun close() {
        if (isClosed) {
            throw RuntimeException("Scene was already closed")
        }
        surface.close()
        deleteFb()
        composeScene.close()
        composeRendering.context.resetAll()
        super.close()
    }

    /**
     * Does nothing unless the scene invalidated. The frame is rendered asynchronously on the
     * composeRendering thread.
     */
    override fun draw() {
        if (!renderRequired) {
            return
        }

        composeRendering.launch {
            // close may run between launch and execution.
            if (isClosed) {
                return@launch
            }

            val time = System.nanoTime()
            // Cleared before rendering, so an invalidation during this frame schedules another
            // one.
            renderRequired = false

            bindFramebuffer()
            surface.canvas.clear(Color.TRANSPARENT)
            composeScene.render(surface.canvas, time)
            composeRendering.context.flush()

            // Skia's cached GL state is discarded, because bindFramebuffer and other GL users
            // change bindings between frames.
            composeRendering.context.resetGLAll()

            checkGlError("draw")

            GL11.glFlush()

            // The first finished frame after a resize frees the stale texture. Example: texture 5
            // replaced by 7 keeps lastDrawn = 5 until here, then 5 is deleted and lastDrawn = 7.
            if (lastDrawnFramebufferTextureId != framebufferTextureId) {
                if (lastDrawnFramebufferTextureId >= 0) {
                    glDeleteTextures(lastDrawnFramebufferTextureId)
                }
                lastDrawnFramebufferTextureId = framebufferTextureId
            }
        }
    }

    private fun bindFramebuffer() {
        OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, framebufferObjectId)
        glViewport(0, 0, width, height)
    }

    /**
     * Compares against the scene's constraints and density, not the surface size, and skips
     * rebuilding the framebuffer when they are unchanged.
     */
    override fun updateSize(newScaledWidth: Int, newScaledHeight: Int, newDensity: Float) {
        if (composeScene.density.density == newDensity &&
            newScaledWidth == composeScene.constraints.maxWidth &&
            newScaledHeight == composeScene.constraints.maxHeight) {
            return
        }

        composeScene.density = Density(newDensity)
        composeScene.constraints = Constraints(
            minWidth = 0,
            maxWidth = newScaledWidth,
            minHeight = 0,
            maxHeight = newScaledHeight
        )

        initSurface(newScaledWidth, newScaledHeight)
    }

    /**
     * Placeholder AWT event with zero id, time and coordinates; the real position travels
     * separately in Offset.
     */
    private fun MouseEvent(awtMods: Int): MouseEvent {
        return MouseEvent(
            awtComponent, 0, 0L,
            awtMods, 0, 0, 1, false
        )
    }

    /**
     * Wheel amounts are fixed at 3 units and rotation 1; the actual delta goes in scrollDelta.
     */
    private fun MouseWheelEvent(awtMods: Int): MouseWheelEvent {
        return MouseWheelEvent(
            awtComponent, 0, 0L,
            awtMods, 0, 0, 1, false,
            MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1
        )
    }

    override fun handleMouseMoveEvent(x: Float, y: Float) {
        composeScene.sendPointerEvent(
            eventType = PointerEventType.Move,
            position = Offset(x, y),
            nativeEvent = MouseEvent(awtMods),
        )
    }

    override fun handleMouseScrollEvent(x: Float, y: Float, dx: Float, dy: Float) {
        composeScene.sendPointerEvent(
            eventType = PointerEventType.Scroll,
            position = Offset(x, y),
            scrollDelta = Offset(dx, dy),
            nativeEvent = MouseWheelEvent(awtMods),
        )
    }

    override fun handleMouseClickEvent(x: Float, y: Float, state: Boolean) {
        composeScene.sendPointerEvent(
            eventType = if (state) PointerEventType.Press else PointerEventType.Release,
            position = Offset(x, y),
            nativeEvent = MouseEvent(awtMods),
        )
    }

    override fun handleMouseFocus(x: Float, y: Float, focused: Boolean) {
        composeScene.sendPointerEvent(
            eventType = if (focused) PointerEventType.Enter else PointerEventType.Exit,
            position = Offset(x, y),
            nativeEvent = MouseEvent(awtMods),
        )
    }

    override fun sendKeyEvent(keyEvent: KeyEvent): Boolean {
        return composeScene.sendKeyEvent(keyEvent)
    }
}
