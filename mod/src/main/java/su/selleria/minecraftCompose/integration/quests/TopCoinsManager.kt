package su.selleria.minecraftCompose.integration.quests

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/**
 * The network's top of coins.
 */
object TopCoinsManager : GlobalTopManager("top-coins", topCoinsResultFetcher)
