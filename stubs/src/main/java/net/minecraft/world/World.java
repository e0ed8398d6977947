// Stand-in for Minecraft 1.12.2's World: the loaded entities of one side (no blocks).
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * Unlike Minecraft's World, spawnEntity here always returns true, with no chunk check and no
 * EntityJoinWorldEvent, and updateEntities only takes out dead entities, ticking none of them.
 */
public abstract class World {
    /** isRemote: true for the client's world */
    public final boolean field_72995_K;
    public final List<Entity> loadedEntityList = new CopyOnWriteArrayList<>();
    private final Map<Integer, Entity> entitiesById = new HashMap<>();

    protected World(boolean isRemote) { field_72995_K = isRemote; }

    public boolean isRemote() { return field_72995_K; }

    public Entity func_73045_a(int id) { return entitiesById.get(id); }

    public boolean spawnEntity(Entity entity) {
        entity.field_70170_p = this;
        entitiesById.put(entity.func_145782_y(), entity);
        loadedEntityList.add(entity);
        onEntityAdded(entity);
        return true;
    }

    protected void onEntityAdded(Entity entity) { }

    protected void onEntityRemoved(Entity entity) { }

    /** Takes every dead entity out of the world. */
    public void updateEntities() {
        for (Entity entity : loadedEntityList) {
            if (!entity.field_70128_L) continue;
            loadedEntityList.remove(entity);
            entitiesById.remove(entity.func_145782_y(), entity);
            entity.onRemovedFromWorld();
            onEntityRemoved(entity);
        }
    }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : loadedEntityList) {
            if (entity != except && entity.func_174813_aQ().intersects(box) && (predicate == null || predicate.apply(entity))) found.add(entity);
        }
        return found;
    }
}
