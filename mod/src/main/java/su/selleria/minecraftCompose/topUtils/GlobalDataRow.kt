package su.selleria.minecraftCompose.topUtils

/**
 * Stores a single local row in a table with saved server name.
 * The server name is used just for displaying top on global level.
 *
 * [name] is the display name of the player.
 *
 * [value] is the score of [name].
 *
 * [createdAt] represents the date when this entry was created. Used for sorting.
 */
class GlobalDataRow(name: String, value: Int, val server: String): LocalDataRow(name, value)
