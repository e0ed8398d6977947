/*
 * Hooks Minecraft's world rendering so the scene input controller runs at the start of each
 * renderWorld call, before anything is drawn, and receives that call's partial tick fraction.
 */
package su.selleria.minecraftComposeMixins;

import net.minecraft.client.renderer.EntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.selleria.minecraftCompose.scenes.SceneInputController;

@Mixin(EntityRenderer.class)
public class MixinEntityRenderer_preRenderHook {
    /**
     * HEAD places the hook before any of renderWorld's own code, and the callback is never
     * cancelled, so normal rendering continues afterwards.
     */
    @Inject(
            method = "renderWorld",
            at = @At("HEAD")
    )
    public void renderWorld_start(float partialTicks, long finishTimeNano, CallbackInfo ci) {
        SceneInputController.INSTANCE.onPreRender(partialTicks);
    }
}
