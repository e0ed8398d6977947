/*
 * Calls Compose's superlateInit when Minecraft's init method returns, so this setup runs only
 * after the client's own initialization has completed.
 */
package su.selleria.minecraftComposeMixins;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.selleria.minecraftCompose.Compose;

@Mixin(Minecraft.class)
public class MixinMinecraft_lateInitHook {
    /**
     * RETURN targets init's return instructions, so the hook does not run if init exits by
     * throwing.
     */
    @Inject(
            method = "init",
            at = @At(value = "RETURN")
    )
    public void lateInit(CallbackInfo ci) {
        Compose.INSTANCE.superlateInit();
    }
}
