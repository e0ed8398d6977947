/*
 * Maps any player to -1, whatever the player's state.
 */
package su.selleria.minecraftCompose.integration.quests

import net.minecraft.entity.player.EntityPlayer

internal object QuestsManagerResultFetcher : (EntityPlayer) -> Int {
    override fun invoke(player: EntityPlayer): Int {
        return -1
    }
}
