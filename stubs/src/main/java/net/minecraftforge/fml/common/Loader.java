// Stand-in for Forge's Loader: which mods are loaded (the host's mod loading adds them).
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Loader {
    private static final List<String> MOD_IDS = new CopyOnWriteArrayList<>();

    private Loader() { }

    public static boolean isModLoaded(String modId) { return MOD_IDS.contains(modId); }

    /** The host's mod loading: the mod with this id is loaded. */
    public static void addLoadedMod(String modId) { if (!MOD_IDS.contains(modId)) MOD_IDS.add(modId); }

    public static List<String> getModIds() { return new ArrayList<>(MOD_IDS); }
}
