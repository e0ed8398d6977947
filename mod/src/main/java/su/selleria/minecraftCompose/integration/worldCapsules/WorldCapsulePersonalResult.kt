/*
 * Holds a player's result value plus party member names, which are empty unless given.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

data class WorldCapsulePersonalResult(
    val value: Int,
    val partyMembers: List<String> = emptyList()
)
