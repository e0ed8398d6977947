/*
 * Gives Forge a single shared factory that builds a new ComposeEntityRenderer for entities,
 * passing on the RenderManager Forge supplies whenever it asks for a renderer.
 */
package su.selleria.minecraftCompose

import net.minecraft.client.renderer.entity.Render
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.entity.Entity
import net.minecraftforge.fml.client.registry.IRenderFactory
import su.selleria.minecraftCompose.scenes.ComposeEntityRenderer

object ComposeEntityRenderFactory : IRenderFactory<Entity> {
	override fun createRenderFor(manager: RenderManager): Render<*> {
		return ComposeEntityRenderer(manager)
	}
}
