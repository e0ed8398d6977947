// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.Gui: the depth GUI parts draw at.
package net.minecraft.client.gui;

public class Gui {
    /** zLevel */
    public float field_73735_i;

    public float getZLevel() { return field_73735_i; }
}
