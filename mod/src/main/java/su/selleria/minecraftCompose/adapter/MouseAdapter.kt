package su.selleria.minecraftCompose.adapter

import net.minecraftforge.fml.common.Loader
import org.lwjgl.input.Mouse

object MouseAdapter {
    // Raw wheel delta is scaled differently depending on whether Cleanroom is loaded
    private val WHEEL_DELTA_MULTIPLIER = if (Loader.isModLoaded("cleanroom")) {
        1f
    } else 0.01f

    /**
     * The sign is inverted. Without Cleanroom, a delta of 120 gives -1.2.
     */
    fun mouseWheelDelta() = when (Mouse.getEventDWheel()) {
        0 -> 0f
        else -> -Mouse.getEventDWheel() * WHEEL_DELTA_MULTIPLIER
    }
}
