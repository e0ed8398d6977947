// Stand-in for Forge's RenderingRegistry: the renderer factory of each entity
// class; the RenderManager makes the renderers from them.
package net.minecraftforge.fml.client.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public final class RenderingRegistry {
    private static final Map<Class<? extends Entity>, IRenderFactory<?>> FACTORIES = new ConcurrentHashMap<>();

    private RenderingRegistry() { }

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        FACTORIES.put(entityClass, factory);
    }

    /** Makes the renderer of each registered class that the map has none for yet. */
    public static void loadEntityRenderers(RenderManager manager, Map<Class<? extends Entity>, Render<? extends Entity>> renderers) {
        for (Map.Entry<Class<? extends Entity>, IRenderFactory<?>> entry : FACTORIES.entrySet()) {
            if (!renderers.containsKey(entry.getKey())) renderers.put(entry.getKey(), (Render<? extends Entity>) entry.getValue().createRenderFor(manager));
        }
    }
}
