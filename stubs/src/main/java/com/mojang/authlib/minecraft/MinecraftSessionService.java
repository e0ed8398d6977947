// Stand-in for authlib's MinecraftSessionService: a profile's textures.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Map;

public interface MinecraftSessionService {
    Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure);
}
