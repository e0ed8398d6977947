// Stand-in for Minecraft 1.12.2's CPacketCloseWindow: the client closed a window.
package net.minecraft.network.play.client;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;

public class CPacketCloseWindow implements Packet<NetHandlerPlayServer> {
    public CPacketCloseWindow(int windowId) { }

    @Override
    public void processPacket(NetHandlerPlayServer handler) { handler.processCloseWindow(this); }
}
