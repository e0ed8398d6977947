package su.selleria.minecraftComposeMixins;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.skiko.MainUIDispatcher_awtKt;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import su.selleria.minecraftCompose.adapter.ComposeRenderingKt;

/**
 * remap is false because Skiko names are not Minecraft mappings; the overwrite sends every Skiko
 * main-dispatcher lookup here.
 */
@Mixin(value = MainUIDispatcher_awtKt.class, remap = false)
public class MixinMainUIDispatcherKt_useMinecraftDispatcher {
    // Replaces Skiko's main UI dispatcher with the one driven by the Minecraft render loop
    @Overwrite
    public static final @NotNull CoroutineDispatcher getMainUIDispatcher() {
        return ComposeRenderingKt.getComposeRendering().getDispatcher();
    }
}
