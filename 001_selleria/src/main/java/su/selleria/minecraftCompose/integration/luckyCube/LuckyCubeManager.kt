package su.selleria.minecraftCompose.integration.luckyCube

/**
 * Must be assigned before any LuckyStoneEntity lists its entries, or lateinit access throws.
 */
lateinit var luckyCubeManager: LuckyCubeManager
