// Stands in for the game's own start-up (the Minecraft client with its integrated server): it makes the server and
// its world, the client and its world, joins players (linking both ends of their connection), and runs the ticks
// and the player's item and entity use of both sides. The calling thread is the game thread of both.
package net.minecraft.server.integrated;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class GameHost {
    public final MinecraftServer server = new MinecraftServer();
    public final WorldServer serverWorld = server.getWorld(0);
    public final Minecraft mc = new Minecraft();
    public final WorldClient clientWorld = new WorldClient();

    private GameHost() { mc.field_71441_e = clientWorld; }

    public static GameHost start() { return new GameHost(); }

    /** Joins the client's player at (0, 64, 0): the server's player is returned, the client's is mc.player. */
    public EntityPlayerMP joinPlayer(String name, UUID id, int permissionLevel) {
        GameProfile profile = new GameProfile(id, name);
        EntityPlayerMP player = new EntityPlayerMP(serverWorld, profile, permissionLevel);
        player.setPosition(0, 64, 0);
        NetHandlerPlayClient clientEnd = new NetHandlerPlayClient(mc, new NetHandlerPlayServer(server, player));
        EntityPlayerSP clientPlayer = new EntityPlayerSP(mc, clientWorld, profile, permissionLevel, clientEnd);
        clientPlayer.setPosition(0, 64, 0);
        clientWorld.addEntityToWorld(player.func_145782_y(), clientPlayer);
        mc.field_71439_g = clientPlayer;
        mc.setRenderViewEntity(clientPlayer);
        clientEnd.addPlayerInfo(new NetworkPlayerInfo(profile));
        server.getPlayerList().getPlayers().add(player);
        FMLCommonHandler.instance().runAsServer(() -> serverWorld.spawnEntity(player));
        return player;
    }

    /** Adds a player (offline id from the name) with that ping to the client's tab list. */
    public NetworkPlayerInfo addTabListPlayer(String name, int ping) {
        NetworkPlayerInfo info = new NetworkPlayerInfo(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        info.setResponseTime(ping);
        mc.field_71439_g.field_71174_a.addPlayerInfo(info);
        return info;
    }

    /** ServerTickEvent START, the server's scheduled tasks, the world (removals, tracking, movement, synced data), END. */
    public void serverTick() {
        FMLCommonHandler.instance().runAsServer(() -> {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            return null;
        });
    }

    /** ClientTickEvent START, the client's scheduled tasks, the player's position sent to the server, END. */
    public void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        mc.runScheduledTasks();
        EntityPlayerSP player = mc.field_71439_g;
        if (player != null) {
            EntityPlayerMP serverPlayer = serverPlayerOf(player);
            server.func_152344_a(() -> serverPlayer.setPositionAndRotation(player.field_70165_t, player.field_70163_u, player.field_70161_v,
                player.field_70177_z, player.field_70125_A));
        }
        clientWorld.updateEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The player right-clicks with the item in that hand: the item's use runs on the client, then on the server. */
    public void useItem(EnumHand hand) {
        EntityPlayerSP player = mc.field_71439_g;
        player.func_184586_b(hand).func_77973_b().func_77659_a(clientWorld, player, hand);
        EntityPlayerMP serverPlayer = serverPlayerOf(player);
        FMLCommonHandler.instance().runAsServer(() -> server.func_152344_a(
            () -> serverPlayer.func_184586_b(hand).func_77973_b().func_77659_a(serverWorld, serverPlayer, hand)));
    }

    /** The player right-clicks the client entity: its interaction runs on the client, then on the server's entity. */
    public boolean interact(Entity target, EnumHand hand) {
        EntityPlayerSP player = mc.field_71439_g;
        boolean handled = target.func_184230_a(player, hand);
        EntityPlayerMP serverPlayer = serverPlayerOf(player);
        FMLCommonHandler.instance().runAsServer(() -> server.func_152344_a(() -> {
            Entity serverTarget = serverWorld.func_73045_a(target.func_145782_y());
            if (serverTarget != null) serverTarget.func_184230_a(serverPlayer, hand);
        }));
        return handled;
    }

    private static EntityPlayerMP serverPlayerOf(EntityPlayerSP player) { return player.field_71174_a.getServer().field_147369_b; }
}
