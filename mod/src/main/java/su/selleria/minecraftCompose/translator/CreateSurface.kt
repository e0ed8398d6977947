/*
 * Wraps the OpenGL framebuffer that is currently bound in a Skia surface, so Skia draws straight
 * into it.
 */
package su.selleria.minecraftCompose.translator

import org.jetbrains.skia.BackendRenderTarget
import org.jetbrains.skia.ColorSpace
import org.jetbrains.skia.DirectContext
import org.jetbrains.skia.Surface
import org.jetbrains.skia.SurfaceColorFormat
import org.jetbrains.skia.SurfaceOrigin
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL30

/**
 * Reads the framebuffer binding at call time, so the target framebuffer must be bound first. The
 * arguments are sample count 0, 8 stencil bits and RGBA8, with a bottom-left origin as in GL. A
 * null surface throws.
 */
fun createSurface(width: Int, height: Int, context: DirectContext) = Surface.makeFromBackendRenderTarget(
    context,
    BackendRenderTarget.makeGL(
        width,
        height,
        0,
        8,
        GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING),
        GL11.GL_RGBA8,
    ),
    SurfaceOrigin.BOTTOM_LEFT,
    SurfaceColorFormat.RGBA_8888,
    ColorSpace.sRGB,
) ?: error("Error making surface")
