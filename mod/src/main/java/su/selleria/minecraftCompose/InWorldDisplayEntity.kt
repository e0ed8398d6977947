/*
 * Base for displays that open the configurator when right-clicked with a ConfiguratorWand; any
 * other held item goes to the parent's handling. The client world opens the screen and the server
 * the container, so both ends open together. requestData lets a subclass ask the server for its
 * data, sending this entity's numeric id with a packet buffer.
 */
package su.selleria.minecraftCompose

import io.netty.buffer.Unpooled
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.EnumHand
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.sync.EntityDataRequest
import su.selleria.minecraftCompose.sync.channel

/**
 * Entity that shows a compose-scene in the world.
 * Using a configurator wand on it opens the configurator.
 */
abstract class InWorldDisplayEntity(world: World) : InWorldDisplayEntityBase(world) {
    override fun func_184230_a(player: EntityPlayer, hand: EnumHand): Boolean {
        val itemStack = player.func_184586_b(hand)
        if (itemStack.func_77973_b() !is ConfiguratorWand) {
            return super.func_184230_a(player, hand)
        }
        
        // A player without level-4 permission for compose-configurator gets true, so the click
        // counts as handled but nothing opens.
        if (!player.func_70003_b(4, "compose-configurator"))
            return true
        
        if (field_70170_p.field_72995_K) {
            ConfiguratorScreens.open(this)
        } else {
            ConfiguratorContainer.open(player as EntityPlayerMP, this, false)
        }
        return true
    }

    @SideOnly(Side.CLIENT)
    protected fun requestData(packet: PacketBuffer = PacketBuffer(Unpooled.buffer())) {
        channel.sendToServer(EntityDataRequest().apply {
            entityId = func_145782_y()
            data = packet
        })
    }
}
