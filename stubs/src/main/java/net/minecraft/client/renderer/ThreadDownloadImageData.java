// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.ThreadDownloadImageData: a texture downloaded from a
// URL, with the fields the mod's mixin reads. The stand-in downloads none (its session service names no skins).
// It is the class as the mod's accessor mixin leaves it (the stand-in runs no mixin transformer): it implements
// DownloadImageData, each getter returning the field the mixin's @Accessor names.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;
import java.io.File;
import net.minecraft.client.renderer.texture.ITextureObject;
import su.selleria.minecraftCompose.mixiface.DownloadImageData;

public class ThreadDownloadImageData implements ITextureObject, DownloadImageData {
    private File cacheFile;
    private String imageUrl;
    private IImageBuffer imageBuffer;
    private BufferedImage bufferedImage;
    private Thread imageThread;

    /** MixinThreadDownloadImageData_getRawImageData's accessors */
    @Override
    public BufferedImage getRawImageData() { return bufferedImage; }

    @Override
    public File getCacheFile() { return cacheFile; }

    @Override
    public String getImageUrl() { return imageUrl; }

    @Override
    public IImageBuffer getImageBuffer() { return imageBuffer; }

    @Override
    public Thread getImageThread() { return imageThread; }
}
