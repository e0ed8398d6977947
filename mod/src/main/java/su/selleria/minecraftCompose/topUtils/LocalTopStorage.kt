package su.selleria.minecraftCompose.topUtils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * This server's rows of one top, best first (see [LocalDataRow.compareTo]). Each change is handed to every listener.
 */
class LocalTopStorage {
    val listeners = CopyOnWriteArrayList<(LocalTopStorage) -> Unit>()

    @Volatile
    var rows: List<LocalDataRow> = emptyList()
        private set

    /**
     * Sets the score of [name], replacing the player's earlier row.
     */
    fun put(name: String, value: Int) {
        synchronized(this) {
            rows = (rows.filter { it.name != name } + LocalDataRow(name, value)).sorted()
        }
        listeners.forEach { it(this) }
    }
}
