// Stand-in for Forge's FMLPreInitializationEvent: a step of the mod's loading.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final Side side;
    private final Logger modLog;

    public FMLPreInitializationEvent(Side side, Logger modLog) {
        this.side = side;
        this.modLog = modLog;
    }

    /** The mod's own logger. */
    public Logger getModLog() { return modLog; }

    public Side getSide() { return side; }
}
