// Stand-in for Minecraft 1.12.2's Tessellator: the shared BufferBuilder and its draw.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() { return INSTANCE; }

    public static Tessellator getInstance() { return func_178181_a(); }

    public BufferBuilder func_178180_c() { return buffer; }

    public BufferBuilder getBuffer() { return func_178180_c(); }

    public void func_78381_a() { buffer.draw(); }

    public void draw() { func_78381_a(); }
}
