// Stand-in for Minecraft 1.12.2's WorldClient: the client's world, holding the
// twins of the entities the server sends.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient() { super(true); }

    public void addEntityToWorld(int id, Entity entity) {
        entity.setEntityId(id);
        spawnEntity(entity);
    }

    /** Takes the entity with that id out of the world now. */
    public Entity removeEntityFromWorld(int id) {
        Entity entity = func_73045_a(id);
        if (entity != null) {
            entity.setDead();
            updateEntities();
        }
        return entity;
    }
}
