/*
 * A single item: when the player passes the func_70003_b check with level 4 and
 * "compose-configurator", using it spawns a debug in-world display two blocks along the player's
 * look, on the side where field_72995_K is false; both outcomes report SUCCESS.
 */
package su.selleria.minecraftCompose.configurator

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.world.World
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity

object ConfiguratorWand : Item() {

    init {
        func_77655_b("borealis-compose.configurator")
    }

    /**
     * For example, a player at z = 10 looking straight along +z with look (0, 0, 1) gets a display
     * at z = 12.
     */
    private val SPAWN_DISTANCE: Double = 2.0

    override fun func_77659_a(worldIn: World, playerIn: EntityPlayer, handIn: EnumHand): ActionResult<ItemStack> {
        // A player who fails the check gets SUCCESS with the held stack back, and nothing is
        // spawned.
        if (!playerIn.func_70003_b(4, "compose-configurator")) {
            return ActionResult.newResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn))
        }

        // Only where field_72995_K is false is the display spawned.
        if (!worldIn.field_72995_K) {
            spawnDisplay(worldIn, playerIn as EntityPlayerMP)
        }

        return ActionResult.newResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn))
    }

    /**
     * Spawns a debug display [SPAWN_DISTANCE] blocks in front of the player, along their look.
     */
    private fun spawnDisplay(worldIn: World, playerIn: EntityPlayerMP) {
        val look = playerIn.getLook(1.0f)
        worldIn.spawnEntity(DebugInWorldDisplayEntity(worldIn).also {
            it.setPosition(
                playerIn.posX + look.x * SPAWN_DISTANCE,
                playerIn.posY + look.y * SPAWN_DISTANCE,
                playerIn.posZ + look.z * SPAWN_DISTANCE
            )
        })
    }

}
