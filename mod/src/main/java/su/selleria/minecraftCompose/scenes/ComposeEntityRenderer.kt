/*
 * Draws each display entity in the world as a flat textured quad that shows its Compose output. It
 * skips entities more than 64 blocks from the view entity. When the debug screen is on, it also
 * draws three axis lines for the entity. If the entity has no adapter yet, it asks for one and
 * draws nothing that frame. Otherwise it updates the adapter and draws its texture in a quad sized
 * width by height, centred on the entity and turned by its yaw and pitch.
 */
package su.selleria.minecraftCompose.scenes

import kotlin.math.PI
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.entity.Render
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.Vec3d
import org.lwjgl.opengl.GL11
import su.selleria.minecraftCompose.adapter.drawComposeTexture

const val DEG_TO_RAD = 0.017453292f

class ComposeEntityRenderer(manager: RenderManager) : Render<InWorldDisplayEntityBase>(manager) {
    override fun doRender(entity: InWorldDisplayEntityBase, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) {
        // Compares squared distance with 64² = 4096 to avoid a square root. A farther entity draws
        // nothing, not even debug lines.
        if (entity.getDistanceSq(this.renderManager.renderViewEntity) > 64.0 * 64.0)
            return

        if (Minecraft.getMinecraft().gameSettings.showDebugInfo) {
            // Debug vectors: plane normal, plane X axis and plane Y axis
            val cosYaw = MathHelper.cos(-entity.rotationYaw * DEG_TO_RAD - PI.toFloat()).toDouble()
            val sinYaw = MathHelper.sin(-entity.rotationYaw * DEG_TO_RAD - PI.toFloat()).toDouble()
            val cosPitch = MathHelper.cos(-entity.rotationPitch * DEG_TO_RAD).toDouble()
            val sinPitch = -MathHelper.sin(-entity.rotationPitch * DEG_TO_RAD).toDouble()

            val vec1 = Vec3d(cosPitch * sinYaw, -sinPitch, cosPitch * cosYaw)

            val vec2 = Vec3d(cosYaw, 0.0, -sinYaw)

            val vec3 = Vec3d(sinPitch * sinYaw, cosPitch, sinPitch * cosYaw)

            // The normal is drawn red, the X axis green and the Y axis blue.
            debugArrow(entity, x, y, z, vec1, 255, 0, 0)
            debugArrow(entity, x, y, z, vec2, 0, 255, 0)
            debugArrow(entity, x, y, z, vec3, 0, 0, 255)
        }

        val adapter = entity.renderAdapter

        // Nothing is drawn this frame. A later frame draws once renderAdapter is set.
        if (adapter == null) {
            entity.requestRenderAdapter()
            return
        }

        // Runs before any matrix change, so it is outside this entity's transform.
        adapter.draw()

        GlStateManager.pushMatrix()

        // y is the entity's base, so this moves the origin up to the entity's vertical centre.
        GlStateManager.translate(x, y + entity.height / 2.0, z)
        GlStateManager.glNormal3f(0.0f, 1.0f, 0.0f)

        // Vertices get the last-given rotation first. So the quad is tilted by pitch, then turned
        // by yaw plus 90 about Y, then flipped by 180° about the (1,0,1) axis. Changing this order
        // changes which way the quad faces.
        GlStateManager.rotate(180f, 1.0f, 0.0f, 1.0f)
        GlStateManager.rotate(entity.rotationYaw + 90, 0.0f, 1f, 0.0f)
        GlStateManager.rotate(entity.rotationPitch, 1f, 0.0f, 0.0f)

        GlStateManager.disableLighting()
        GlStateManager.enableBlend()
        // Colour mixes by source alpha. The ONE and ZERO factors write the texture's own alpha
        // into the target.
        GlStateManager.tryBlendFuncSeparate(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO
        )
        // Moves the origin back by half the width and half the height, so the width-by-height area
        // drawn next is centred on the point set above.
        GlStateManager.translate(-entity.width / 2.0, -entity.height / 2.0, 0.0)
        drawComposeTexture(adapter, entity.width.toDouble(), entity.height.toDouble(), 0.0)
        // Turns lighting back on and blending off for renders that follow.
        GlStateManager.enableLighting()
        GlStateManager.disableBlend()

        GlStateManager.popMatrix()
    }

    private fun debugArrow(entity: InWorldDisplayEntityBase, x: Double, y: Double, z: Double, vec3d: Vec3d, red: Int, green: Int, blue: Int) {
        // The line writes no depth and uses no texture, lighting, culling or blending, so it draws
        // as plain colour. Each setting is reset after the draw.
        GlStateManager.depthMask(false)
        GlStateManager.disableTexture2D()
        GlStateManager.disableLighting()
        GlStateManager.disableCull()
        GlStateManager.disableBlend()
        val tessellator = Tessellator.getInstance()
        val bufferbuilder = tessellator.buffer
        // Two vertices give one line, two blocks long from eye height.
        bufferbuilder.begin(GL11.GL_LINE_STRIP, DefaultVertexFormats.POSITION_COLOR)
        bufferbuilder.pos(x, y + entity.eyeHeight, z).color(0, 0, 255, 255).endVertex()
        // The end point is the start plus twice the vector. The vectors above are unit length.
        bufferbuilder.pos(x + vec3d.x * 2.0, y + entity.eyeHeight + vec3d.y * 2.0, z + vec3d.z * 2.0)
            .color(red, green, blue, 255).endVertex()
        tessellator.draw()
        GlStateManager.enableTexture2D()
        GlStateManager.enableLighting()
        GlStateManager.enableCull()
        GlStateManager.disableBlend()
        GlStateManager.depthMask(true)
    }

    /**
     * No texture file is bound: the quad's image comes from the adapter.
     */
    override fun getEntityTexture(entity: InWorldDisplayEntityBase) = null
}
