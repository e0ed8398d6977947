/*
 * Holds one ranked row of a top list: position, player name and amount.
 */
package su.selleria.minecraftCompose.integration.votes

data class CoinsTopEntry(val place: Int, val playerName: String, val amount: Int)
