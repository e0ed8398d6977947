// Stand-in for Minecraft 1.12.2's WorldServer with its entity tracker: each registered entity is
// sent to the players in its tracking range (the client twin: same id, class, position, rotation and synced values;
// then addTrackingPlayer), and its removal, its own moves and turns, and its changed synced values reach the twins each
// tick.
package net.minecraft.world;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/**
 * Unlike Minecraft's entity tracker, this sends no packets: each twin is built straight into the
 * player's WorldClient and changed in place. The updateFrequency given at registration is ignored,
 * so a changed pose or synced value goes out on every tick. Players are never tracked, so no
 * player sees another. Tracking rests only on the x and z distance against the EntityRegistry
 * range, not also on the chunks a player watches.
 */
public class WorldServer extends World implements IThreadListener {
    private final MinecraftServer server;
    private final Map<Entity, Set<EntityPlayerMP>> tracked = new LinkedHashMap<>();
    /** The position and rotation last sent of each tracked entity: a move or turn is sent only when it changed. */
    private final Map<Entity, List<Double>> sentPoses = new HashMap<>();

    public WorldServer(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) { return server.func_152344_a(task); }

    @Override
    protected void onEntityAdded(Entity entity) {
        if (entity instanceof EntityPlayerMP) {
            for (Entity other : tracked.keySet().toArray(new Entity[0])) updateTracking(other);
        } else if (!(entity instanceof EntityPlayer) && EntityList.getKey(entity) != null) {
            tracked.put(entity, new LinkedHashSet<>());
            sentPoses.put(entity, poseOf(entity));
            updateTracking(entity);
        }
    }

    @Override
    protected void onEntityRemoved(Entity entity) {
        Set<EntityPlayerMP> players = tracked.remove(entity);
        sentPoses.remove(entity);
        if (players == null) return;
        for (EntityPlayerMP player : players) {
            entity.removeTrackingPlayer(player);
            WorldClient clientWorld = clientWorldOf(player);
            if (clientWorld != null) clientWorld.removeEntityFromWorld(entity.func_145782_y());
        }
    }

    /** One tick: dead entities leave, then tracking, movement and synced values are brought up to date. */
    public void tick() {
        updateEntities();
        for (Map.Entry<Entity, Set<EntityPlayerMP>> entry : new LinkedHashMap<>(tracked).entrySet()) {
            Entity entity = entry.getKey();
            updateTracking(entity);
            List<EntityDataManager.DataEntry<?>> changed = entity.field_70180_af.getDirty();
            List<Double> pose = poseOf(entity);
            boolean moved = !pose.equals(sentPoses.put(entity, pose));
            for (EntityPlayerMP player : entry.getValue()) {
                WorldClient clientWorld = clientWorldOf(player);
                Entity twin = clientWorld == null ? null : clientWorld.func_73045_a(entity.func_145782_y());
                if (twin == null) continue;
                if (moved) twin.setPositionAndRotation(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
                if (changed != null) twin.field_70180_af.setEntryValues(changed);
            }
        }
    }

    private void updateTracking(Entity entity) {
        Set<EntityPlayerMP> players = tracked.get(entity);
        if (players == null) return;
        int range = EntityRegistry.getTrackingRange(entity.getClass());
        for (EntityPlayerMP player : server.getPlayerList().getPlayers()) {
            boolean inRange = player.field_70170_p == this && !entity.field_70128_L
                && Math.abs(player.field_70165_t - entity.field_70165_t) <= range && Math.abs(player.field_70161_v - entity.field_70161_v) <= range;
            if (inRange && players.add(player)) {
                startTracking(entity, player);
            } else if (!inRange && players.remove(player)) {
                entity.removeTrackingPlayer(player);
                WorldClient clientWorld = clientWorldOf(player);
                if (clientWorld != null) clientWorld.removeEntityFromWorld(entity.func_145782_y());
            }
        }
    }

    private void startTracking(Entity entity, EntityPlayerMP player) {
        WorldClient clientWorld = clientWorldOf(player);
        if (clientWorld != null && clientWorld.func_73045_a(entity.func_145782_y()) == null) {
            Entity twin = EntityList.newEntity(entity.getClass(), clientWorld);
            if (twin != null) {
                twin.setPositionAndRotation(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
                twin.field_70180_af.setEntryValues(entity.field_70180_af.getAll());
                clientWorld.addEntityToWorld(entity.func_145782_y(), twin);
            }
        }
        entity.addTrackingPlayer(player);
    }

    private static List<Double> poseOf(Entity entity) {
        return Arrays.asList(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, (double) entity.field_70177_z, (double) entity.field_70125_A);
    }

    private static WorldClient clientWorldOf(EntityPlayerMP player) {
        return player.connection == null || player.connection.getClient() == null ? null : player.connection.getClient().getWorld();
    }
}
