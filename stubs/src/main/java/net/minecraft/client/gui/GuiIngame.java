// Stand-in for Minecraft 1.12.2's (Forge's) in-game overlay: posts the overlay events for the whole overlay and for
// the player list (shown while its key is held); the stand-in itself draws no vanilla overlay parts.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;

public class GuiIngame extends Gui {
    private final Minecraft mc;
    private final GuiPlayerTabOverlay tabList = new GuiPlayerTabOverlay();

    public GuiIngame(Minecraft mc) { this.mc = mc; }

    public GuiPlayerTabOverlay getTabList() { return tabList; }

    /** Posts Pre/Post ALL and, while the player-list key is held, Pre/Post PLAYER_LIST; a cancelled Pre skips its part. */
    public void renderGameOverlay(float partialTicks) {
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(partialTicks, new ScaledResolution(mc));
        if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(parent, ElementType.ALL))) return;
        if (mc.field_71474_y.field_74321_H.func_151470_d() && !MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(parent, ElementType.PLAYER_LIST))) {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, ElementType.PLAYER_LIST));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, ElementType.ALL));
    }
}
