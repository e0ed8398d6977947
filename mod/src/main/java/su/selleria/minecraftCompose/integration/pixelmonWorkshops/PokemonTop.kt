package su.selleria.minecraftCompose.integration.pixelmonWorkshops

/**
 * One row of the pokemon top: the place, the player's name and their stat value.
 */
data class PokemonTop(val place: Byte, val playerName: String, val statValue: Int)
