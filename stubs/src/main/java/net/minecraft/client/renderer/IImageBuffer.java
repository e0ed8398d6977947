// Stand-in for Minecraft 1.12.2's IImageBuffer: post-processing of a downloaded image.
package net.minecraft.client.renderer;

public interface IImageBuffer {
}
