// Stand-in for Minecraft 1.12.2's DefaultVertexFormats: the formats used.
package net.minecraft.client.renderer.vertex;

/**
 * The formats here record only texture and color flags, while Minecraft's list typed, sized
 * elements.
 */
public final class DefaultVertexFormats {
    public static final VertexFormat field_181707_g = new VertexFormat(true, false);
    public static final VertexFormat POSITION_TEX = field_181707_g;
    public static final VertexFormat field_181709_i = new VertexFormat(true, true);
    public static final VertexFormat POSITION_TEX_COLOR = field_181709_i;
    public static final VertexFormat POSITION_COLOR = new VertexFormat(false, true);

    private DefaultVertexFormats() { }
}
