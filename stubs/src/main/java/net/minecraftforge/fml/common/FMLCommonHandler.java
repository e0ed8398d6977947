// Stand-in for Forge's FMLCommonHandler: the game's side and its server.
package net.minecraftforge.fml.common;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public final class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    private FMLCommonHandler() { }

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** The physical side: CLIENT when the game has a client. */
    public Side getSide() { return Minecraft.func_71410_x() != null ? Side.CLIENT : Side.SERVER; }

    /** The game's start: its server is up. */
    public void setMinecraftServer(MinecraftServer server) { this.server = server; }

    /** Runs the server's work (its tick, messages it receives). */
    public <T> T runAsServer(Supplier<T> work) { return work.get(); }
}
