// Stand-in for Minecraft 1.12.2's net.minecraft.client.resources.SkinManager: tells a caller where each of a
// profile's textures (from the session service) is loaded.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.util.Map;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

public class SkinManager {
    private final TextureManager textureManager;
    private final MinecraftSessionService sessionService;

    public SkinManager(TextureManager textureManager, MinecraftSessionService sessionService) {
        this.textureManager = textureManager;
        this.sessionService = sessionService;
    }

    public void loadProfileTextures(GameProfile profile, SkinAvailableCallback callback, boolean requireSecure) {
        for (Map.Entry<MinecraftProfileTexture.Type, MinecraftProfileTexture> entry : sessionService.getTextures(profile, requireSecure).entrySet()) {
            MinecraftProfileTexture texture = entry.getValue();
            ResourceLocation location = new ResourceLocation("skins/" + texture.getHash());
            if (textureManager.getTexture(location) == null) {
                textureManager.loadTexture(location, new ThreadDownloadImageData(null, texture.getUrl(), location, null));
            }
            callback.skinAvailable(entry.getKey(), location, texture);
        }
    }

    public interface SkinAvailableCallback {
        void skinAvailable(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture profileTexture);
    }
}
