// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.IImageBuffer: post-processing of a downloaded image.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public interface IImageBuffer {
    BufferedImage parseUserSkin(BufferedImage image);

    void skinAvailable();
}
