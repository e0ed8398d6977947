@file:Suppress("DEPRECATION_ERROR")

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
import org.lwjgl.opengl.EXTTextureFilterAnisotropic
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12
import org.lwjgl.opengl.GL30
import org.lwjgl.util.glu.GLU
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.translator.awtComponent
import su.selleria.minecraftCompose.translator.getAwtMods

class ComposeAdapter(
    width: Int,
    height: Int,
    coroutineContext: CoroutineContext = composeRendering.coroutineContext,
    density: Density = Density(1f),
    mipmaps: Boolean = false
) : ComposeAdapterBase() {
    /**
     * Mipmaps are used only when requested and supported; otherwise the texture keeps a single
     * level.
     */
    private val mipmapped = mipmaps && TextureMipmaps.supported

    /**
     * Volatile because the scene callback and the render coroutine write it, while draw() reads it
     * on the caller's thread.
     * Written by the scene's invalidation callback and cleared on the render thread, so writes
     * must be visible across threads.
     */
    @Volatile
    var renderRequired = true
        private set
    val composeScene = ComposeScene(
        coroutineContext,
        density
    ) {
        // Any scene invalidation schedules the next draw().
        renderRequired = true
    }
    private var framebufferObjectId = -1
    private var framebufferDepthId = -1
    private var framebufferTextureId = -1
    /**
     * Texture of the last rendered frame, drawn by drawComposeTexture.
     * Kept alive until the next rendered frame replaces it.
     * Texture from the last completed draw. After a resize it still holds the old texture until
     * the next draw finishes, so the previous frame stays readable in the meantime.
     */
    var lastDrawnFramebufferTextureId = -1
    /**
     * Written by createSurfaceMc and read by bindFramebuffer for the viewport.
     */
    private var width = -1
    private var height = -1

    /**
     * Must stay below mipmapped and the framebuffer fields. Initializers run in order, so a field
     * declared later would reset its id to -1 after this call.
     */
    var surface = createSurfaceMc(
        width = width,
        height = height,
        context = composeRendering.context
    )

    /**
     * Frees the retired texture only when it differs from the current one, so a texture held by
     * both fields is never deleted twice.
     * Never deletes the texture the current framebuffer renders into; it only drops a stale one
     * left by a resize.
     */
    private fun cleanupLastTexture() {
        if (lastDrawnFramebufferTextureId >= 0 && lastDrawnFramebufferTextureId != framebufferTextureId) {
            GL11.glDeleteTextures(lastDrawnFramebufferTextureId)
            lastDrawnFramebufferTextureId = -1
        }
    }

    /**
     * -1 marks "not allocated"; each id is reset after deletion, so repeated calls do nothing.
     */
    private fun deleteFb() {
        if(framebufferDepthId >= 0) {
            OpenGlHelper.func_153184_g(framebufferDepthId)
            framebufferDepthId = -1
        }
        if(framebufferTextureId >= 0) {
            // The retired texture goes first, because once framebufferTextureId is reset it can no
            // longer be told apart from the current one.
            cleanupLastTexture()

            GL11.glDeleteTextures(framebufferTextureId)
            framebufferTextureId = -1
        }
        if (framebufferObjectId >= 0) {
            // Unbinds with 0, the same call bindFramebuffer uses, before the framebuffer object is
            // deleted.
            OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, 0)
            OpenGlHelper.func_153174_h(framebufferObjectId)
            framebufferObjectId = -1
        }
    }

    private fun createSurfaceMc(width: Int, height: Int, context: DirectContext) : Surface {
        this.width = width
        this.height = height

        // The current texture becomes the retired one, so drawComposeTexture keeps showing the old
        // frame until the new surface renders. Clearing framebufferTextureId stops deleteFb from
        // freeing it.
        // Drops any older stale texture first, so at most one old texture is kept alive at a time.
        cleanupLastTexture()
        // Hands the current texture over to lastDrawnFramebufferTextureId. With
        // framebufferTextureId at -1, deleteFb below skips it, so readers keep the old frame until
        // draw replaces it.
        lastDrawnFramebufferTextureId = framebufferTextureId
        framebufferTextureId = -1

        deleteFb()

        GL11.glEnable(GL11.GL_DEPTH_TEST)

        //mc setup framebuffer
        framebufferObjectId = OpenGlHelper.func_153165_e()
        framebufferTextureId = GL11.glGenTextures()
        framebufferDepthId = OpenGlHelper.func_153185_f()
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferTextureId)

        // A mipmap min filter on a texture without mip levels makes it incomplete, so it is chosen
        // only when mipmapped.
        GlStateManager.func_187421_b(
            GL11.GL_TEXTURE_2D,
            GL11.GL_TEXTURE_MIN_FILTER,
            if(mipmapped) GL11.GL_LINEAR_MIPMAP_LINEAR else GL11.GL_NEAREST
        )
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST)
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE)
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE)

        if (mipmapped && TextureMipmaps.maxAnisotropy > 0)
            GL11.glTexParameterf(
                GL11.GL_TEXTURE_2D,
                EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT,
                TextureMipmaps.maxAnisotropy
            )

        // A null buffer allocates storage without data; the clear below fills it.
        // A null buffer only allocates width x height RGBA8 storage; no pixels are uploaded.
        GL11.glTexImage2D(
            GL11.GL_TEXTURE_2D,
            0,
            GL11.GL_RGBA8,
            width,
            height,
            0,
            GL11.GL_RGBA,
            GL11.GL_UNSIGNED_BYTE,
            null as ByteBuffer?
        )

        OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, framebufferObjectId)
        OpenGlHelper.func_153188_a(
            OpenGlHelper.field_153198_e,
            OpenGlHelper.field_153200_g,
            GL11.GL_TEXTURE_2D,
            framebufferTextureId,
            0
        )

        OpenGlHelper.func_153176_h(OpenGlHelper.field_153199_f, framebufferDepthId)
        // One depth-stencil storage serves both the depth and the stencil attachment.
        // The 24-bit depth and 8-bit stencil format must match stencilBits = 8 in the Skia render
        // target below.
        OpenGlHelper.func_153186_a(OpenGlHelper.field_153199_f, GL30.GL_DEPTH24_STENCIL8, width, height)
        OpenGlHelper.func_153190_b(
            OpenGlHelper.field_153198_e,
            GL30.GL_DEPTH_ATTACHMENT,
            OpenGlHelper.field_153199_f,
            framebufferDepthId
        )
        OpenGlHelper.func_153190_b(
            OpenGlHelper.field_153198_e,
            GL30.GL_STENCIL_ATTACHMENT,
            OpenGlHelper.field_153199_f,
            framebufferDepthId
        )

        bindFramebuffer()

        // Alpha 0, so a frame drawn before Compose renders is fully transparent.
        GL11.glClearColor(1f, 1f, 1f, 0f)
        GL11.glClearDepth(1.0)
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT or GL11.GL_DEPTH_BUFFER_BIT)

        // Builds the mip levels from the cleared base level, so every level is defined before the
        // first render.
        generateMipmaps()

        // Fails here rather than handing Skia an incomplete render target.
        // On failure the new ids stay assigned, and the next deleteFb releases them.
        val framebufferstatus = OpenGlHelper.func_153167_i(OpenGlHelper.field_153198_e)
        if (framebufferstatus != OpenGlHelper.field_153202_i) {
            throw RuntimeException("Unable to create framebuffer: $framebufferstatus")
        }

        checkGlError("createSurfaceMc")

        // Sample count 0 and 8 stencil bits, matching the DEPTH24_STENCIL8 attachment.
        // Non-multisampled, with GL_RGBA8 matching the texture allocated above.
        val renderTarget =
            BackendRenderTarget.makeGL(width, height, 0, 8, framebufferObjectId, GL11.GL_RGBA8)

        return checkNotNull(
            Surface.makeFromBackendRenderTarget(
                context,
                renderTarget,
                SurfaceOrigin.TOP_LEFT,
                SurfaceColorFormat.RGBA_8888,
                ColorSpace.sRGB
            )
        ) { "error during creation of skia surface" }
    }

    /**
     * Only logs; it never throws, so drawing continues after a GL error.
     */
    private fun checkGlError(method: String) {
        val errorcode = GlStateManager.func_187434_L()

        if (errorcode != 0) {
            val errorString = GLU.gluErrorString(errorcode)
            Compose.logger.error("########## GL ERROR ##########")
            Compose.logger.error("{} {}: {}", method, errorcode, errorString)
        }
    }

    /**
     * The old Skia surface is closed before its GL objects are replaced. The new surface must
     * render once even if the scene is unchanged.
     * The old surface is closed before its framebuffer is rebuilt. renderRequired is set so the
     * new size gets drawn even without a scene invalidation.
     */
    fun initSurface(width: Int, height: Int) {
        surface.close()
        surface = createSurfaceMc(
            width = width,
            height = height,
            context = composeRendering.context
        )
        renderRequired = true
    }

    /**
     * A second close throws. The Skia surface is closed before the framebuffer it wraps is
     * deleted.
     */
    override fun close() {
        // A second close throws instead of deleting GL objects twice.
        if(isClosed) throw RuntimeException("Scene was already closed")

        // The surface wraps the framebuffer, so it is closed before deleteFb. Skia's cached GL
        // state is reset afterwards.
        surface.close()
        deleteFb()
        composeScene.close()
        composeRendering.context.resetAll()
        super.close()
    }

    /**
     * Rendering runs on composeRendering, so draw() returns before the frame is finished.
     * Does nothing unless the scene invalidated. The frame is rendered asynchronously on the
     * composeRendering thread.
     */
    override fun draw() {
        if(!renderRequired) return
        composeRendering.launch {
            // The adapter may be closed between launch and execution.
            // close may run between launch and execution.
            if(isClosed) return@launch
            val renderingStart = System.nanoTime()
            // Cleared before render, so an invalidation during rendering sets it again and is not
            // lost.
            // Cleared before rendering, so an invalidation during this frame schedules another
            // one.
            renderRequired = false

            bindFramebuffer()

            surface.canvas.clear(Color.TRANSPARENT)
            composeScene.render(
                surface.canvas,
                renderingStart
            )

            // Skia's commands must be flushed before mip levels are built from the frame.
            // resetGLAll then tells Skia that GL state changed outside it.
            // Skia's cached GL state is discarded, because bindFramebuffer and other GL users
            // change bindings between frames.
            composeRendering.context.flush()
            generateMipmaps()
            composeRendering.context.resetGLAll()
            checkGlError("draw")

            GL11.glFlush()

            // The new frame is complete, so the texture retired by a resize can be freed now.
            // The first finished frame after a resize frees the stale texture. Example: texture 5
            // replaced by 7 keeps lastDrawn = 5 until here, then 5 is deleted and lastDrawn = 7.
            if(lastDrawnFramebufferTextureId != framebufferTextureId) {
                if(lastDrawnFramebufferTextureId >= 0)
                    GL11.glDeleteTextures(lastDrawnFramebufferTextureId)
                lastDrawnFramebufferTextureId = framebufferTextureId
            }
        }
    }

    private fun generateMipmaps() {
        if(!mipmapped) return

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferTextureId)
        TextureMipmaps.generate()
    }

    private fun bindFramebuffer() {
        OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, framebufferObjectId)
        GL11.glViewport(0, 0, width, height)
    }

    /**
     * GL objects are rebuilt only when size or density actually change.
     * Compares against the scene's constraints and density, not the surface size, and skips
     * rebuilding the framebuffer when they are unchanged.
     */
    override fun updateSize(newScaledWidth: Int, newScaledHeight: Int, newDensity: Float) {
        if(
            composeScene.density.density != newDensity
            || newScaledWidth != composeScene.constraints.maxWidth
            || newScaledHeight != composeScene.constraints.maxHeight
        ) {
            composeScene.density = Density(newDensity)
            composeScene.constraints = Constraints(maxWidth = newScaledWidth, maxHeight = newScaledHeight)
            initSurface(newScaledWidth, newScaledHeight)
        }
    }

    /**
     * Placeholder AWT event with zero id, time and coordinates; the real position travels
     * separately in Offset.
     * A synthetic AWT event that carries only the modifiers. Position and click count are fixed;
     * the real position goes through Offset.
     */
    private fun MouseEvent(awtMods: Int) =
        MouseEvent(
            awtComponent,
            0,
            0,
            awtMods,
            0,
            0,
            1,
            false
        )

    /**
     * Scroll type, amount 3 and rotation 1 are fixed. The actual delta is passed as scrollDelta.
     * Wheel amounts are fixed at 3 units and rotation 1; the actual delta goes in scrollDelta.
     */
    private fun MouseWheelEvent(awtMods: Int) =
        MouseWheelEvent(
            awtComponent,
            0,
            0,
            awtMods,
            0,
            0,
            1,
            false,
            java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL,
            3,
            1
        )

    override fun handleMouseMoveEvent(x: Float, y: Float) {
        composeScene.sendPointerEvent(
            eventType = PointerEventType.Move,
            position = Offset(x, y),
            nativeEvent = MouseEvent(getAwtMods())
        )
    }

    /**
     * I/O:
     * * x, y - mouse position
     * * dx, dy - scroll delta
     */
    override fun handleMouseScrollEvent(x: Float, y: Float, dx: Float, dy: Float) {
        composeScene.sendPointerEvent(
            eventType = PointerEventType.Scroll,
            position = Offset(x, y),
            scrollDelta = Offset(dx, dy),
            nativeEvent = MouseWheelEvent(getAwtMods())
        )
    }

    override fun handleMouseClickEvent(x: Float, y: Float, state: Boolean) {
        composeScene.sendPointerEvent(
            eventType = if(state) PointerEventType.Press else PointerEventType.Release,
            position = Offset(x, y),
            nativeEvent = MouseEvent(getAwtMods())
        )
    }

    override fun handleMouseFocus(x: Float, y: Float, focused: Boolean) {
        composeScene.sendPointerEvent(
            eventType = if(focused) PointerEventType.Enter else PointerEventType.Exit,
            position = Offset(x, y),
            nativeEvent = MouseEvent(getAwtMods())
        )
    }

    override fun sendKeyEvent(keyEvent: KeyEvent): Boolean {
        return composeScene.sendKeyEvent(keyEvent)
    }
}
