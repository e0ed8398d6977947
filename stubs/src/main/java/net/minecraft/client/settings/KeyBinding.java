// Stand-in for Minecraft 1.12.2's KeyBinding: a key and whether it is held.
package net.minecraft.client.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new CopyOnWriteArrayList<>();
    private final int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** The input handling's update: every binding of that LWJGL key code is held or released. */
    public static void setKeyBindState(int keyCode, boolean pressed) {
        for (KeyBinding binding : ALL) if (binding.keyCode == keyCode) binding.pressed = pressed;
    }

    public boolean func_151470_d() { return pressed; }
}
