// Stand-in for Minecraft 1.12.2's ScaledResolution: the GUI's size in scaled pixels (the
// largest scale, up to the setting, that leaves at least 320 by 240).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft mc) {
        int width = mc.field_71443_c, height = mc.field_71440_d, limit = mc.field_71474_y.guiScale == 0 ? 1000 : mc.field_71474_y.guiScale;
        int scale = 1;
        while (scale < limit && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        scaledWidth = (width + scale - 1) / scale;
        scaledHeight = (height + scale - 1) / scale;
    }

    public int func_78326_a() { return scaledWidth; }

    public int func_78328_b() { return scaledHeight; }
}
