// Stand-in for Minecraft 1.12.2's TextureManager: the loaded textures by name.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new ConcurrentHashMap<>();

    public ITextureObject getTexture(ResourceLocation location) { return textures.get(location); }
}
