// Stand-in for Minecraft 1.12.2's NetworkPlayerInfo: one entry of the client's tab list.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;
import net.minecraft.util.text.ITextComponent;

public class NetworkPlayerInfo {
    private final GameProfile gameProfile;
    private int responseTime;
    private ITextComponent displayName;

    public NetworkPlayerInfo(GameProfile gameProfile) { this.gameProfile = gameProfile; }

    public GameProfile getGameProfile() { return gameProfile; }

    /** The ping in milliseconds. */
    public int getResponseTime() { return responseTime; }

    public void setResponseTime(int responseTime) { this.responseTime = responseTime; }

    public ITextComponent getDisplayName() { return displayName; }
}
