// Stand-in for Minecraft 1.12.2's DefaultPlayerSkin: the game's default skin.
package net.minecraft.client.resources;

import net.minecraft.util.ResourceLocation;

public final class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");

    private DefaultPlayerSkin() { }

    public static ResourceLocation getDefaultSkinLegacy() { return STEVE; }
}
