// Stand-in for Minecraft 1.12.2's EntityList: the registry of entity kinds (name <-> class)
// and making entities by class or from saved NBT.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public final class EntityList {
    private static final Map<ResourceLocation, Class<? extends Entity>> CLASSES = new HashMap<>();
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();

    private EntityList() { }

    public static void register(ResourceLocation name, Class<? extends Entity> entityClass) {
        CLASSES.put(name, entityClass);
        KEYS.put(entityClass, name);
    }

    public static ResourceLocation getKey(Entity entity) { return getKey(entity.getClass()); }

    public static ResourceLocation getKey(Class<? extends Entity> entityClass) { return KEYS.get(entityClass); }

    public static Class<? extends Entity> getClass(ResourceLocation name) { return CLASSES.get(name); }

    /** A new entity of the class, made with its (World) constructor; null if it has none. */
    public static Entity newEntity(Class<? extends Entity> entityClass, World world) {
        try {
            return entityClass.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The entity saved in the tag (its "id" names the kind), or null for an unknown kind. */
    public static Entity createEntityFromNBT(NBTTagCompound tag, World world) {
        Class<? extends Entity> entityClass = CLASSES.get(new ResourceLocation(tag.getString("id")));
        Entity entity = entityClass == null ? null : newEntity(entityClass, world);
        if (entity != null) entity.readFromNBT(tag);
        return entity;
    }
}
