// Stand-in for Minecraft 1.12.2's GuiPlayerTabOverlay: the game's own player list.
package net.minecraft.client.gui;

import net.minecraft.client.network.NetworkPlayerInfo;

public class GuiPlayerTabOverlay extends Gui {
    /** The name the list shows: the entry's display name, else the profile's name (the stand-in has no teams). */
    public String getPlayerName(NetworkPlayerInfo info) {
        return info.getDisplayName() != null ? info.getDisplayName().getFormattedText() : info.getGameProfile().getName();
    }
}
