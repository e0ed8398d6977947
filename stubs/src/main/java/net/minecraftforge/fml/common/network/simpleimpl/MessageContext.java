// Stand-in for Forge's MessageContext: where a message arrived.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    /** The side that received the message. */
    public final Side side;
    private final INetHandler netHandler;

    public MessageContext(INetHandler netHandler, Side side) {
        this.netHandler = netHandler;
        this.side = side;
    }

    /** On the server: the sending player's connection ({@code field_147369_b} is the player). */
    public NetHandlerPlayServer getServerHandler() { return (NetHandlerPlayServer) netHandler; }
}
