/*
 * Opens the configurator screen for a display entity, given the entity itself or its id. If the id
 * is not in the client world yet, the id is stored. A client-tick listener, registered on the
 * Forge event bus at most once, then retries the lookup until the entity appears or the countdown
 * ends.
 */
package su.selleria.minecraftCompose

import net.minecraft.client.Minecraft
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

object ConfiguratorScreens {
    
    @SideOnly(Side.CLIENT)
    fun open(entity: InWorldDisplayEntityBase) {
        // Clears any pending wait, so a later tick cannot open a second screen.
        pendingEntityId = -1
        Minecraft.func_71410_x().func_147108_a(ConfiguratorScreen(entity))
    }
    
    /** Entity id waiting to show up in the client world: the screen opens once it does,
     *  or the wait is dropped after PENDING_TICKS client ticks. */
    private const val PENDING_TICKS = 40
    private var pendingEntityId = -1
    private var pendingTicksLeft = 0
    private var registered = false

    @SideOnly(Side.CLIENT)
    fun open(entityId: Int) {
        // A new request by id replaces any earlier pending id and restarts the countdown.
        open(findEntity(entityId) ?: run {
            pendingEntityId = entityId
            pendingTicksLeft = PENDING_TICKS
            if (!registered) {
                registered = true
                MinecraftForge.EVENT_BUS.register(this)
            }
            return
        })
    }
    
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        if (event.phase != TickEvent.Phase.END || pendingEntityId < 0) return
        open(findEntity(pendingEntityId) ?: run {
            // With PENDING_TICKS = 40, the lookup is tried on 40 end-phase ticks: the counter
            // falls from 39 to 0, and the wait is dropped on the tick that reaches 0.
            if (--pendingTicksLeft > 0) return
            pendingEntityId = -1
            return
        })
    }
    
    @SideOnly(Side.CLIENT)
    private fun findEntity(entityId: Int): InWorldDisplayEntityBase? =
        Minecraft.func_71410_x().field_71441_e?.func_73045_a(entityId) as? InWorldDisplayEntityBase
}
