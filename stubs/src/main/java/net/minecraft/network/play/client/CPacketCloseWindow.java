// Stand-in for Minecraft 1.12.2's CPacketCloseWindow: the client closed a window.
package net.minecraft.network.play.client;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;

public class CPacketCloseWindow implements Packet<NetHandlerPlayServer> {
    private final int windowId;

    public CPacketCloseWindow(int windowId) { this.windowId = windowId; }

    public int getWindowId() { return windowId; }

    @Override
    public void processPacket(NetHandlerPlayServer handler) { handler.processCloseWindow(this); }
}
