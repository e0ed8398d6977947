// Stand-in for Minecraft 1.12.2's BufferBuilder: collects vertices; Tessellator.draw
// sends them to GL (immediate mode).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.vertex.VertexFormat;
import org.lwjgl.opengl.GL11;

public class BufferBuilder {
    private int mode;
    private VertexFormat format;
    private final List<double[]> vertices = new ArrayList<>();
    /** x, y, z, u, v, red, green, blue, alpha of the vertex being built */
    private final double[] vertex = new double[9];

    /**
     * Unlike the game, which throws when already building, this just drops any pending vertices.
     */
    public void func_181668_a(int mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    public void begin(int mode, VertexFormat format) { func_181668_a(mode, format); }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        vertex[0] = x;
        vertex[1] = y;
        vertex[2] = z;
        return this;
    }

    public BufferBuilder pos(double x, double y, double z) { return func_181662_b(x, y, z); }

    public BufferBuilder func_187315_a(double u, double v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    public BufferBuilder func_181669_b(int red, int green, int blue, int alpha) {
        vertex[5] = red;
        vertex[6] = green;
        vertex[7] = blue;
        vertex[8] = alpha;
        return this;
    }

    public BufferBuilder color(int red, int green, int blue, int alpha) { return func_181669_b(red, green, blue, alpha); }

    public void func_181675_d() { vertices.add(vertex.clone()); }

    public void endVertex() { func_181675_d(); }

    void draw() {
        // Immediate mode per vertex, unlike the game's vertex-array upload.
        GL11.glBegin(mode);
        for (double[] v : vertices) {
            if (format.hasColor) GL11.glColor4ub((byte) v[5], (byte) v[6], (byte) v[7], (byte) v[8]);
            if (format.hasTexture) GL11.glTexCoord2d(v[3], v[4]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        vertices.clear();
    }
}
