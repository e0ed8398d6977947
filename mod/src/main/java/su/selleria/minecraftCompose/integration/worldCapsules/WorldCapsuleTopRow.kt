package su.selleria.minecraftCompose.integration.worldCapsules

/**
 * One board row: the place (-1 when there is none), the player's or party's name, the value (ticks
 * for a time, else kills) and the other members of the party.
 */
data class WorldCapsuleTopRow(
    val place: Int,
    val name: String,
    val value: Int,
    val otherPartyMembers: List<String>
)
