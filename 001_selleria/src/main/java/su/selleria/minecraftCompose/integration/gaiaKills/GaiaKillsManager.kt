package su.selleria.minecraftCompose.integration.gaiaKills

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/**
 * The network's top of gaia kill points.
 */
class GaiaKillsManager : GlobalTopManager("gaia-kills", GaiaKillsDefaultResultFetcher)
