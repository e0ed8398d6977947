// Stand-in for Minecraft 1.12.2's RenderManager: the renderer of each entity
// class, made from the factories registered with RenderingRegistry.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public class RenderManager {
    public Entity renderViewEntity;
    private final Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new HashMap<>();

    /** The renderer of the entity's class (or of its nearest registered superclass); null if none. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> getEntityRenderObject(Entity entity) {
        RenderingRegistry.loadEntityRenderers(this, renderers);
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            Render<? extends Entity> render = renderers.get(c);
            if (render != null) return (Render<T>) render;
        }
        return null;
    }
}
