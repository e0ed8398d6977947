package su.selleria.minecraftComposeMixins;

import java.awt.image.BufferedImage;
import java.io.File;

import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.renderer.ThreadDownloadImageData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import su.selleria.minecraftCompose.mixiface.DownloadImageData;

/**
 * The target class gains DownloadImageData at load, and Mixin generates each abstract getter to
 * return the named field.
 */
@Mixin(ThreadDownloadImageData.class)
public abstract class MixinThreadDownloadImageData_getRawImageData implements DownloadImageData {
    /**
     * Accessor strings must match the target's field names exactly, or applying the mixin fails.
     * The generated accessor returns the target's bufferedImage field, which implements the
     * interface method.
     */
    @Override
    @Accessor("bufferedImage")
    abstract public BufferedImage getRawImageData();

    @Override
    @Accessor("cacheFile")
    abstract public File getCacheFile();

    @Override
    @Accessor("imageUrl")
    abstract public String getImageUrl();

    @Override
    @Accessor("imageBuffer")
    abstract public IImageBuffer getImageBuffer();

    @Override
    @Accessor("imageThread")
    abstract public Thread getImageThread();
}
