package su.selleria.minecraftCompose.mixiface;

import java.awt.image.BufferedImage;

/**
 * Mixed into ThreadDownloadImageData, so its instances can be cast to this to read the image.
 */
public interface DownloadImageData {
    BufferedImage getRawImageData();
}
