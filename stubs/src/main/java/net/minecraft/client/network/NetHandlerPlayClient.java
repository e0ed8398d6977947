// Stand-in for Minecraft 1.12.2's NetHandlerPlayClient: the client's end of the
// connection (linked in-process to the server's end) and the tab list's player infos.
package net.minecraft.client.network;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;

public class NetHandlerPlayClient implements INetHandler {
    private final Minecraft mc;
    private final NetHandlerPlayServer server;
    private final Map<UUID, NetworkPlayerInfo> playerInfoMap = new LinkedHashMap<>();

    public NetHandlerPlayClient(Minecraft mc, NetHandlerPlayServer server) {
        this.mc = mc;
        this.server = server;
        server.setClient(this);
    }

    /** The server's end of this connection. */
    public NetHandlerPlayServer getServer() { return server; }

    public WorldClient getWorld() { return mc.field_71441_e; }

    public Collection<NetworkPlayerInfo> getPlayerInfoMap() { return playerInfoMap.values(); }

    /** The server's tab list update: adds (or replaces) the player's entry. */
    public void addPlayerInfo(NetworkPlayerInfo info) { playerInfoMap.put(info.getGameProfile().getId(), info); }

    /** sendPacket: the server handles it. */
    @SuppressWarnings("unchecked")
    public void func_147297_a(Packet<?> packet) { ((Packet<NetHandlerPlayServer>) packet).processPacket(server); }
}
