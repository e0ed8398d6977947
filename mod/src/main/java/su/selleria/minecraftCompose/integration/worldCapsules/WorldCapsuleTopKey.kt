package su.selleria.minecraftCompose.integration.worldCapsules

/**
 * What a board is loaded for: one world capsule and one kind of result.
 */
data class WorldCapsuleTopKey(
    val capsule: String,
    val completionType: CompletionType
)
