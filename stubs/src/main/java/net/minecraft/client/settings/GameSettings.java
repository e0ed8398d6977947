// Stand-in for Minecraft 1.12.2's GameSettings: the settings the mod reads.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    /** keyBindPlayerList (Tab) */
    public final KeyBinding field_74321_H = new KeyBinding("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
    /** The debug screen (F3) is on. */
    public boolean showDebugInfo;
    /** 0: automatic. */
    public int guiScale;
}
