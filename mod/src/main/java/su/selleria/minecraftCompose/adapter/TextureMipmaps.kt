package su.selleria.minecraftCompose.adapter

import org.lwjgl.opengl.ARBFramebufferObject
import org.lwjgl.opengl.ContextCapabilities
import org.lwjgl.opengl.EXTFramebufferObject
import org.lwjgl.opengl.EXTTextureFilterAnisotropic
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL30
import org.lwjgl.opengl.GLContext

/**
 * Detection of the mipmapping capabilities of the currently bound GL context.
 *
 * Resolved once, on first use, from the then-current context.
 */
public object TextureMipmaps {

    /** Upper bound for the anisotropic filtering level. */
    private const val ANISOTROPY_LIMIT = 8f

    /** The inspected context, resolved on first access. */
    internal val capabilities: ContextCapabilities by lazy { GLContext.getCapabilities() }

    /**
     * Whether the GL context has a 'glGenerateMipmap' call.
     */
    val supported: Boolean by lazy {
        // Each of these provides a glGenerateMipmap entry point, matching the branches in
        // generate().
        capabilities.OpenGL30 ||
        capabilities.GL_ARB_framebuffer_object ||
        capabilities.GL_EXT_framebuffer_object
    }

    /**
     * The anisotropic filtering level, capped at [ANISOTROPY_LIMIT], or zero when the
     * anisotropic filtering extension is missing.
     */
    val maxAnisotropy: Float by lazy {
        // Zero tells callers to skip anisotropic filtering.
        if (!capabilities.GL_EXT_texture_filter_anisotropic) {
            0f
        } else {
            GL11.glGetFloat(EXTTextureFilterAnisotropic.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT)
                .coerceAtMost(ANISOTROPY_LIMIT)
        }
    }

    /**
     * Regenerates the mip chain of the texture bound to 'GL_TEXTURE_2D'.
     */
    fun generate() {
        // Call only when supported is true: the else branch calls the EXT entry point without
        // checking it. A texture must be bound to GL_TEXTURE_2D.
        when {
            capabilities.OpenGL30 ->
                GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D)
            capabilities.GL_ARB_framebuffer_object ->
                ARBFramebufferObject.glGenerateMipmap(GL11.GL_TEXTURE_2D)
            else ->
                EXTFramebufferObject.glGenerateMipmapEXT(GL11.GL_TEXTURE_2D)
        }
    }

}
