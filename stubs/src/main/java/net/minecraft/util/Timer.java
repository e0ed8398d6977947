// Stand-in for Minecraft 1.12.2's Timer: the fraction of a tick the current frame is at.
package net.minecraft.util;

public class Timer {
    public float renderPartialTicks = 1.0f;
}
