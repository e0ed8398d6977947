package su.selleria.minecraftCompose.integration.gaiaKills

import net.minecraft.entity.player.EntityPlayer

// Reports no result (-1) for any player
internal object GaiaKillsDefaultResultFetcher : (EntityPlayer) -> Int {
    /**
     * The player is ignored, so callers must read -1 as no result.
     */
    override fun invoke(it: EntityPlayer): Int = -1
}
