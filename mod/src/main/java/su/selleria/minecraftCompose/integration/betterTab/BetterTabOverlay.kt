/*
 * Replaces the vanilla player list with a BetterTabGui while a key check holds. register() adds a
 * permanent listener that cancels the PLAYER_LIST overlay and calls enable() after each client
 * tick when func_151470_d passes and field_71462_r is null. enable() registers one instance whose
 * draw handler renders the gui, and calls disable() once the check fails, which unregisters it.
 * Scroll input goes to SceneHolder while the instance is active.
 */
package su.selleria.minecraftCompose.integration.betterTab

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.eventhandler.EventPriority
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent

import su.selleria.minecraftCompose.adapter.MouseAdapter
import su.selleria.minecraftCompose.scenes.SceneHolder

class BetterTabOverlay(val gui: BetterTabGui) {
    /**
     * The size seen at the last draw; -1 makes the first draw initialise the gui.
     */
    private var lastWidth = -1
    private var lastHeight = -1
    companion object {
        private var instance: BetterTabOverlay? = null
        fun enable() {
            // The tick handler calls enable() on every tick while the condition holds, so this
            // guard keeps only one instance registered.
            if (instance != null) return
            instance = BetterTabOverlay(BetterTabGui())
            MinecraftForge.EVENT_BUS.register(instance)
        }
        fun disable() {
            instance?.let {
                instance = null
                it.gui.func_146281_b()
                MinecraftForge.EVENT_BUS.unregister(it)
            }
        }

        fun register() {
            MinecraftForge.EVENT_BUS.register(object {
                @SubscribeEvent
                fun onClientTick(e: TickEvent.ClientTickEvent) {
                    // Tick events fire in both START and END phases, so returning on START makes
                    // the check run once per tick.
                    if (e.phase == TickEvent.Phase.START) return
                    if (Minecraft.func_71410_x().field_71474_y.field_74321_H.func_151470_d() && Minecraft.func_71410_x().field_71462_r == null) {
                        enable()
                    }
                }

                @SubscribeEvent(priority = EventPriority.HIGHEST)
                fun onPlayerListDrawn(e: RenderGameOverlayEvent.Pre) {
                    if(e.type == RenderGameOverlayEvent.ElementType.PLAYER_LIST) e.isCanceled = true
                }
            })
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    fun handleMouseInput(e:MouseEvent) {
        val mouseScroll = MouseAdapter.mouseWheelDelta()

        // A zero delta means the wheel did not move, so other mouse events are left uncancelled.
        if (mouseScroll != 0f) {
            with(gui) {
                // Scroll events are sent at the centre of the screen
                val x = lastWidth / 2f
                val y = lastHeight / 2f
                with(SceneHolder) {
                    execute {
                        it.handleMouseScrollEvent(x, y, 0f, mouseScroll)
                    }
                }
            }
            e.isCanceled = true
        }
    }
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    fun draw(e: RenderGameOverlayEvent.Pre) {
        // Every overlay Pre event type is cancelled, not just PLAYER_LIST, so the other HUD
        // elements are skipped while the instance is registered.
        e.isCanceled = true
        if (!Minecraft.func_71410_x().field_71474_y.field_74321_H.func_151470_d()) BetterTabOverlay.disable()
        else {
            val mc = Minecraft.func_71410_x()
            // The gui is only set up again when the size changes, for example on the first draw
            // when both sizes are -1.
            if (lastWidth != mc.field_71443_c || lastHeight != mc.field_71440_d) {
                lastWidth = mc.field_71443_c
                lastHeight = mc.field_71440_d
                gui.func_146280_a(mc, e.resolution.func_78326_a(), e.resolution.func_78328_b())
                gui.func_73866_w_()
            }
            GlStateManager.func_179147_l()
            GlStateManager.func_179141_d()
            GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
            gui.func_73863_a(1, 1, 1f)
        }
    }

}
