package su.selleria.minecraftCompose.adapter

import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import org.lwjgl.opengl.GL11.GL_QUADS

fun drawComposeTexture(adapter: ComposeAdapterBase, width: Double, height: Double, zLevel: Double) {
    when (adapter) {
        is ComposeAdapter -> {
            // A negative id means no frame has been drawn yet, so nothing is bound or drawn.
            if (adapter.lastDrawnFramebufferTextureId < 0) return
            GlStateManager.func_179144_i(adapter.lastDrawnFramebufferTextureId) //bindTex
            val tessellator: Tessellator = Tessellator.func_178181_a()
            val bufferbuilder: BufferBuilder = tessellator.func_178180_c()
            bufferbuilder.func_181668_a(
                GL_QUADS,
                DefaultVertexFormats.field_181707_g
            ) // GL_QUADS, POSITION_TEX
            // The quad spans 0..width by 0..height, with v going from 0 at y=0 to 1 at y=height.
            bufferbuilder.func_181662_b(0.0, height, zLevel).func_187315_a(0.0, 1.0).func_181675_d()
            bufferbuilder.func_181662_b(width, height, zLevel).func_187315_a(1.0, 1.0).func_181675_d()
            bufferbuilder.func_181662_b(width, 0.0, zLevel).func_187315_a(1.0, 0.0).func_181675_d()
            bufferbuilder.func_181662_b(0.0, 0.0, zLevel).func_187315_a(0.0, 0.0).func_181675_d()
            tessellator.func_78381_a()
        }
    }
}
