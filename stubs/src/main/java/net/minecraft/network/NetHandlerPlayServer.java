// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: the server's end of a player's
// connection, linked in-process to that player's client end.
package net.minecraft.network;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketCloseWindow;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer implements INetHandler {
    private final MinecraftServer server;
    /** player */
    public EntityPlayerMP field_147369_b;
    private NetHandlerPlayClient client;

    public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP player) {
        this.server = server;
        this.field_147369_b = player;
        player.connection = this;
    }

    /** The client end this connection delivers to; null for a player without a client. */
    public NetHandlerPlayClient getClient() { return client; }

    public void setClient(NetHandlerPlayClient client) { this.client = client; }

    public void processCloseWindow(CPacketCloseWindow packet) {
        server.func_152344_a(field_147369_b::closeContainer);
    }
}
