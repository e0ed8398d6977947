package su.selleria.minecraftCompose.integration.quests

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/**
 * The network's top of completed quests.
 */
object QuestsManager : GlobalTopManager("quests", QuestsManagerResultFetcher)
