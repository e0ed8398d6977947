// Stand-in for Minecraft 1.12.2's Gui: the depth GUI parts draw at.
package net.minecraft.client.gui;

public class Gui {
    /** zLevel */
    public float field_73735_i;
}
