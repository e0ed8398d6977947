package su.selleria.minecraftCompose.topUtils

import java.util.Date

/**
 * Stores a single local row in a table.
 *
 * [name] is the display name of the player.
 *
 * [value] is the score of [name].
 *
 * [createdAt] represents the date when this entry was created. Used for sorting.
 */
open class LocalDataRow(val name: String, val value: Int, val createdAt: Date = Date()): Comparable<LocalDataRow> {
    /**
     * Higher value sorts first. Ties go to the newer createdAt, then to name ascending. For
     * example, (a, 5) sorts before (b, 3).
     */
    override fun compareTo(other: LocalDataRow): Int {
        val byScore = value.compareTo(other.value)
        if (byScore != 0) return -byScore

        val byDate = other.createdAt.compareTo(createdAt)
        if (byDate != 0) return byDate

        return name.compareTo(other.name)
    }

    override fun toString(): String {
        return "LocalDataRow(name='$name', value=$value, createdAt=$createdAt)"
    }
}
