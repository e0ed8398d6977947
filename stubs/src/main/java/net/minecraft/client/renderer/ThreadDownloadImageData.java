// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.ThreadDownloadImageData: a texture downloaded from a
// URL (the fields the mod's mixin reads). The stand-in's session service names no skins, so none is downloaded.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;
import java.io.File;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.util.ResourceLocation;

public class ThreadDownloadImageData implements ITextureObject {
    private final File cacheFile;
    private final String imageUrl;
    private final IImageBuffer imageBuffer;
    private final ResourceLocation textureLocation;
    private BufferedImage bufferedImage;
    private Thread imageThread;

    public ThreadDownloadImageData(File cacheFile, String imageUrl, ResourceLocation textureLocation, IImageBuffer imageBuffer) {
        this.cacheFile = cacheFile;
        this.imageUrl = imageUrl;
        this.textureLocation = textureLocation;
        this.imageBuffer = imageBuffer;
    }
}
