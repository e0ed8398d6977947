package su.selleria.minecraftCompose.integration.worldCapsules

/**
 * A board snapshot together with the key it was loaded for.
 */
data class KeyedWorldCapsuleBoard(
    val key: WorldCapsuleTopKey,
    val board: WorldCapsuleBoard
)
