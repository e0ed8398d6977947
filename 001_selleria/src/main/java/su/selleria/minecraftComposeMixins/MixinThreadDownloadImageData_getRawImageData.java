package su.selleria.minecraftComposeMixins;

import java.awt.image.BufferedImage;

import net.minecraft.client.renderer.ThreadDownloadImageData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import su.selleria.minecraftCompose.mixiface.DownloadImageData;

@Mixin(ThreadDownloadImageData.class)
public abstract class MixinThreadDownloadImageData_getRawImageData implements DownloadImageData {
    /**
     * The generated accessor returns the target's bufferedImage field, which implements the
     * interface method.
     */
    @Override
    @Accessor("bufferedImage")
    public abstract BufferedImage getRawImageData();
}
