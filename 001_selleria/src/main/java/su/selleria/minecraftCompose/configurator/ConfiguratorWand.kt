package su.selleria.minecraftCompose.configurator

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.world.World
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity

object ConfiguratorWand : Item() {
    init {
        setTranslationKey("borealis-compose.configurator")
    }

    override fun onItemRightClick(worldIn: World, playerIn: EntityPlayer, handIn: EnumHand): ActionResult<ItemStack> {
        // Permission level 4 is required. Other players still get SUCCESS, but nothing is spawned.
        if (!playerIn.canUseCommand(4, "compose-configurator"))
            return ActionResult.newResult(EnumActionResult.SUCCESS, playerIn.getHeldItem(handIn))

        // The entity is spawned only on the server side. On the client this call does nothing
        // beyond returning SUCCESS.
        if (!worldIn.isRemote) {
            worldIn.spawnEntity(DebugInWorldDisplayEntity(worldIn).also {
                it.setPosition(playerIn.posX, playerIn.posY, playerIn.posZ)
            })
        }

        return ActionResult.newResult(EnumActionResult.SUCCESS, playerIn.getHeldItem(handIn))
    }
}
