package su.selleria.minecraftCompose.integration.gaiaKills

import net.minecraft.entity.player.EntityPlayer
import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/**
 * Mutable so the whole manager can be swapped. Java sees it through GaiaKillsManagerKt.
 */
var gaiaKillsManager = GaiaKillsManager()

/**
 * The network's top of gaia kill points; [resultFetcher] gives a player's own points, -1 meaning none.
 */
class GaiaKillsManager(resultFetcher: (EntityPlayer) -> Int = GaiaKillsDefaultResultFetcher) :
    GlobalTopManager("gaia-kills", resultFetcher)
