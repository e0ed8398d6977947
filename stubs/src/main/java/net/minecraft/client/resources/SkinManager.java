// Stand-in for Minecraft 1.12.2's SkinManager: tells a caller where each of a
// profile's textures (from the session service) is loaded.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class SkinManager {
    private final MinecraftSessionService sessionService;

    public SkinManager(MinecraftSessionService sessionService) { this.sessionService = sessionService; }

    /**
     * The callback runs at once and nothing is loaded, while Minecraft fetches in the background
     * and registers each texture's download first.
     */
    public void loadProfileTextures(GameProfile profile, SkinAvailableCallback callback, boolean requireSecure) {
        for (Map.Entry<MinecraftProfileTexture.Type, MinecraftProfileTexture> entry : sessionService.getTextures(profile, requireSecure).entrySet()) {
            callback.skinAvailable(entry.getKey(), new ResourceLocation("skins/" + entry.getValue().getHash()), entry.getValue());
        }
    }

    public interface SkinAvailableCallback {
        void skinAvailable(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture profileTexture);
    }
}
