// Stand-in for Minecraft 1.12.2's OpenGlHelper: framebuffer calls forwarded to GL30.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

/**
 * Only core GL30 is used here, while Minecraft picks core, ARB or EXT framebuffer functions by
 * context support, and its framebuffer check also needs the FBO setting enabled.
 */
public final class OpenGlHelper {
    /** GL_FRAMEBUFFER, GL_RENDERBUFFER, GL_COLOR_ATTACHMENT0, GL_FRAMEBUFFER_COMPLETE */
    public static final int field_153198_e = GL30.GL_FRAMEBUFFER;
    public static final int field_153199_f = GL30.GL_RENDERBUFFER;
    public static final int field_153200_g = GL30.GL_COLOR_ATTACHMENT0;
    public static final int field_153202_i = GL30.GL_FRAMEBUFFER_COMPLETE;

    private OpenGlHelper() { }

    /** isFramebufferEnabled: the current GL context has OpenGL 3.0 framebuffers. */
    public static boolean func_148822_b() { return GLContext.getCapabilities().OpenGL30; }

    public static int func_153165_e() { return GL30.glGenFramebuffers(); }

    public static void func_153171_g(int target, int framebuffer) { GL30.glBindFramebuffer(target, framebuffer); }

    public static void func_153174_h(int framebuffer) { GL30.glDeleteFramebuffers(framebuffer); }

    public static int func_153167_i(int target) { return GL30.glCheckFramebufferStatus(target); }

    public static int func_153185_f() { return GL30.glGenRenderbuffers(); }

    public static void func_153176_h(int target, int renderbuffer) { GL30.glBindRenderbuffer(target, renderbuffer); }

    public static void func_153184_g(int renderbuffer) { GL30.glDeleteRenderbuffers(renderbuffer); }

    public static void func_153186_a(int target, int format, int width, int height) { GL30.glRenderbufferStorage(target, format, width, height); }

    public static void func_153188_a(int target, int attachment, int textureTarget, int texture, int level) {
        GL30.glFramebufferTexture2D(target, attachment, textureTarget, texture, level);
    }

    public static void func_153190_b(int target, int attachment, int renderbufferTarget, int renderbuffer) {
        GL30.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer);
    }
}
