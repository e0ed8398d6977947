package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.util.text.translation.I18n

/** Kind of a run result; every kind except [KILLS] is measured as a time. */
enum class CompletionType(val id: String) {
    SOLO("solo"),
    PARTY("party"),
    KILLS("kills");

    val isTime get() = this != KILLS

    /**
     * The label is looked up from a key built from id, e.g.
     * compose.integration.world_capsule.party for PARTY.
     */
    val displayName: String get() = I18n.func_74838_a("compose.integration.world_capsule.$id")

    companion object {
        /** Unknown ids fall back to [SOLO]. */
        fun byId(id: String) = values().firstOrNull { it.id == id } ?: SOLO
    }
}
