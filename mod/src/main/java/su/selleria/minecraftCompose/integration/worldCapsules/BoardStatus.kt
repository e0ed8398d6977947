/*
 * Ties each board load status to an id read from packets and the localized text shown while the
 * table is empty.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.util.text.translation.I18n

enum class BoardStatus(
    private val id: Int,
    private val messageKey: String
) {
    LOADING(0, "compose.table.loading"),
    LOADED(1, "compose.table.no_results"),
    ERROR(2, "compose.table.error");

    fun getId() = id

    fun getEmptyMessage(): String = I18n.func_74838_a(messageKey)

    companion object {
        // Unknown ids become ERROR, so byId(3) returns ERROR.
        fun byId(id: Int): BoardStatus = values().firstOrNull { it.id == id } ?: ERROR
    }
}
