package su.selleria.minecraftCompose.adapter

import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import org.lwjgl.opengl.GL11

fun drawComposeTexture(adapter: ComposeAdapterBase, width: Double, height: Double, zLevel: Double) {
    // Non-rendering adapters draw nothing.
    if(adapter !is ComposeAdapter)
        return
    val textureId = adapter.lastDrawnFramebufferTextureId
    // A negative id means no frame has been drawn yet, so nothing is bound or drawn.
    if(textureId < 0) return

    // This is the last completed frame, so the previous image stays visible while a new one
    // renders.
    GlStateManager.func_179144_i(adapter.lastDrawnFramebufferTextureId)

    val tessellator = Tessellator.func_178181_a()
    val bufferbuilder = tessellator.func_178180_c()
    bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i)
    // The quad spans 0..width by 0..height, with v going from 0 at y=0 to 1 at y=height.
    // Texture v=1 maps to y=height and v=0 to y=0. White vertex color leaves the texture colors
    // unchanged.
    bufferbuilder.func_181662_b(0.0, height, zLevel).func_187315_a(0.0, 1.0)
        .func_181669_b(255, 255, 255, 255).func_181675_d()
    bufferbuilder.func_181662_b(width, height, zLevel).func_187315_a(1.0, 1.0)
        .func_181669_b(255, 255, 255, 255).func_181675_d()
    bufferbuilder.func_181662_b(width, 0.0, zLevel).func_187315_a(1.0, 0.0)
        .func_181669_b(255, 255, 255, 255).func_181675_d()
    bufferbuilder.func_181662_b(0.0, 0.0, zLevel).func_187315_a(0.0, 0.0)
        .func_181669_b(255, 255, 255, 255).func_181675_d()
    tessellator.func_78381_a()
}
