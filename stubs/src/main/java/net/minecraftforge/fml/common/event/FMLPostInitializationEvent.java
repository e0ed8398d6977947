// Stand-in for Forge's FMLPostInitializationEvent: a step of the mod's loading.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPostInitializationEvent {
    public FMLPostInitializationEvent(Side side) { }
}
