// Stand-in for Minecraft 1.12.2's GlStateManager: forwards each call to LWJGL's GL.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * Every call here goes straight to GL, while Minecraft's GlStateManager caches flags, color and
 * bound texture and skips calls that would change nothing.
 */
public final class GlStateManager {
    private GlStateManager() { }

    public static void pushMatrix() { GL11.glPushMatrix(); }

    public static void popMatrix() { GL11.glPopMatrix(); }

    public static void translate(double x, double y, double z) { GL11.glTranslated(x, y, z); }

    public static void rotate(float angle, float x, float y, float z) { GL11.glRotatef(angle, x, y, z); }

    public static void glNormal3f(float x, float y, float z) { GL11.glNormal3f(x, y, z); }

    public static void enableLighting() { GL11.glEnable(GL11.GL_LIGHTING); }

    public static void disableLighting() { GL11.glDisable(GL11.GL_LIGHTING); }

    public static void func_179147_l() { GL11.glEnable(GL11.GL_BLEND); }

    public static void enableBlend() { func_179147_l(); }

    public static void disableBlend() { GL11.glDisable(GL11.GL_BLEND); }

    public static void func_179141_d() { GL11.glEnable(GL11.GL_ALPHA_TEST); }

    public static void enableTexture2D() { GL11.glEnable(GL11.GL_TEXTURE_2D); }

    public static void disableTexture2D() { GL11.glDisable(GL11.GL_TEXTURE_2D); }

    public static void enableCull() { GL11.glEnable(GL11.GL_CULL_FACE); }

    public static void disableCull() { GL11.glDisable(GL11.GL_CULL_FACE); }

    public static void depthMask(boolean flag) { GL11.glDepthMask(flag); }

    public static void func_179131_c(float red, float green, float blue, float alpha) { GL11.glColor4f(red, green, blue, alpha); }

    public static void func_179144_i(int texture) { GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture); }

    public static void func_187421_b(int target, int name, int value) { GL11.glTexParameteri(target, name, value); }

    public static int func_187434_L() { return GL11.glGetError(); }

    public static void tryBlendFuncSeparate(SourceFactor srcColor, DestFactor dstColor, SourceFactor srcAlpha, DestFactor dstAlpha) {
        GL14.glBlendFuncSeparate(srcColor.factor, dstColor.factor, srcAlpha.factor, dstAlpha.factor);
    }

    /**
     * Only four blend factors are listed here, while Minecraft's enum also has the rest, such as
     * DST_ALPHA and SRC_COLOR.
     */
    public enum SourceFactor {
        ONE(GL11.GL_ONE), ZERO(GL11.GL_ZERO), SRC_ALPHA(GL11.GL_SRC_ALPHA), ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA);

        public final int factor;

        SourceFactor(int factor) { this.factor = factor; }
    }

    public enum DestFactor {
        ONE(GL11.GL_ONE), ZERO(GL11.GL_ZERO), SRC_ALPHA(GL11.GL_SRC_ALPHA), ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA);

        public final int factor;

        DestFactor(int factor) { this.factor = factor; }
    }
}
