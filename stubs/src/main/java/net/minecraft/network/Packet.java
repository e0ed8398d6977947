// Stand-in for Minecraft 1.12.2's Packet: a vanilla packet, handled by the receiving end.
package net.minecraft.network;

public interface Packet<T extends INetHandler> {
    void processPacket(T handler);
}
