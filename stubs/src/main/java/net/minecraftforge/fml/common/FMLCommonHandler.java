// Stand-in for Forge's FMLCommonHandler: the game's side, and the server's work run on the game thread.
package net.minecraftforge.fml.common;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;

public final class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private FMLCommonHandler() { }

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** The physical side: CLIENT when the game has a client. */
    public Side getSide() { return Minecraft.func_71410_x() != null ? Side.CLIENT : Side.SERVER; }

    /** Runs the server's work (its tick, messages it receives). */
    public <T> T runAsServer(Supplier<T> work) { return work.get(); }
}
