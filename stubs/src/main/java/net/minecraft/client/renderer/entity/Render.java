// Stand-in for Minecraft 1.12.2's Render: draws one kind of entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) { this.renderManager = renderManager; }

    /** Draws the entity at x, y, z relative to the camera. */
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) { }

    protected abstract ResourceLocation getEntityTexture(T entity);
}
