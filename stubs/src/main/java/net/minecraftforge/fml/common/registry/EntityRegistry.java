// Stand-in for Forge's EntityRegistry: registers a mod's entity kinds (into
// EntityList) with the range within which the server sends them to players.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

public final class EntityRegistry {
    private static final Map<Class<? extends Entity>, Integer> TRACKING_RANGES = new HashMap<>();

    private EntityRegistry() { }

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod,
                                         int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        EntityList.register(registryName, entityClass);
        TRACKING_RANGES.put(entityClass, trackingRange);
    }

    /** In blocks; 64 for a class registered without one. */
    public static int getTrackingRange(Class<? extends Entity> entityClass) { return TRACKING_RANGES.getOrDefault(entityClass, 64); }
}
