/*
 * Holds one table row: an island's place, player name, level and score.
 */
package su.selleria.minecraftCompose.integration.oneblock

data class IslandTop(val place: Int, val playerName: String, val level: Int, val score: Int)
