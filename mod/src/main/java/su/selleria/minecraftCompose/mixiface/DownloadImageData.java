package su.selleria.minecraftCompose.mixiface;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.IImageBuffer;

/**
 * Cast a ThreadDownloadImageData to this type; a mixin adds the implementation.
 * Mixed into ThreadDownloadImageData, so its instances can be cast to this to read the image.
 */
public interface DownloadImageData {
    @Nullable
    BufferedImage getRawImageData();

    @Nullable
    File getCacheFile();

    String getImageUrl();

    @Nullable
    IImageBuffer getImageBuffer();

    @Nullable
    Thread getImageThread();
}
