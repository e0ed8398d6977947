// Stand-in for Forge's SimpleNetworkWrapper: a mod channel. Each
// message sent is written (discriminator byte, then toBytes) into a fresh buffer; the receiving side reads it into a
// new instance (fromBytes) and hands it to the handler registered for that side; a returned reply goes back.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Unlike Forge, nothing crosses a network: each message is written and read back at once, and its
 * handler runs inside the send call on the sender's thread rather than on a Netty thread, with any
 * reply sent back before the call returns. Only sendToServer and sendTo exist; Forge's sendToAll,
 * sendToAllAround and sendToDimension are absent.
 */
public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Side, Map<Class<?>, IMessageHandler<?, ?>>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String name) { this.name = name; }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler,
                                                                              Class<REQ> type, int discriminator, Side side) {
        discriminators.put(type, discriminator);
        types.put(discriminator, type);
        handlers.computeIfAbsent(side, s -> new HashMap<>()).put(type, handler);
    }

    /** From the client's player to the server. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayServer server = Minecraft.func_71410_x().field_71439_g.field_71174_a.getServer();
        IMessage reply = FMLCommonHandler.instance().runAsServer(() -> deliver(message, server, Side.SERVER));
        if (reply != null) sendTo(reply, server.field_147369_b);
    }

    /** From the server to that player's client (dropped for a player without one). */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        NetHandlerPlayClient client = player.connection == null ? null : player.connection.getClient();
        if (client == null) return;
        IMessage reply = deliver(message, client, Side.CLIENT);
        if (reply != null) sendToServer(reply);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private IMessage deliver(IMessage message, INetHandler receiver, Side side) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        Class<? extends IMessage> type = types.get((int) buf.readUnsignedByte());
        IMessageHandler handler = handlers.getOrDefault(side, Map.of()).get(type);
        if (handler == null) throw new IllegalStateException("No " + side + " handler for " + type.getName() + " on " + name);
        IMessage received;
        try {
            java.lang.reflect.Constructor<? extends IMessage> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            received = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + type.getName(), e);
        }
        received.fromBytes(buf);
        return handler.onMessage(received, new MessageContext(receiver, side));
    }
}
