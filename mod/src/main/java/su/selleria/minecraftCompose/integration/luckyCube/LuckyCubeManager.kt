package su.selleria.minecraftCompose.integration.luckyCube

import net.minecraft.entity.player.EntityPlayer
import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/**
 * Must be assigned before any LuckyStoneEntity lists its entries, or lateinit access throws.
 */
lateinit var luckyCubeManager: LuckyCubeManager

/**
 * The network's top of luck; [resultFetcher] gives a player's own luck, -1 meaning none.
 */
class LuckyCubeManager(resultFetcher: (EntityPlayer) -> Int = { -1 }) : GlobalTopManager("lucky-stone", resultFetcher)
