package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

/** Leaderboard response: status, rows and the player's own row. */
class WorldCapsuleBoard(
    val status: BoardStatus,
    val rows: List<WorldCapsuleTopRow>,
    /** The player's own row; `null` when there is none. Its place is the player's place among
     * [rows], or `-1` if the player is not among them. */
    val lastRow: WorldCapsuleTopRow?,
    /** The response had no status header (old format). */
    private val legacy: Boolean = false
) {
    /**
     * A legacy response carries no real status and is read as LOADED, so an empty legacy board is
     * also retried. && binds before ||.
     */
    val needsRetry: Boolean get() = status != BoardStatus.LOADED || legacy && rows.isEmpty()

    companion object {
        const val BOARD_FORMAT_VERSION = 1
        // LOADING status means needsRetry is true for this placeholder.
        val EMPTY = WorldCapsuleBoard(BoardStatus.LOADING, emptyList(), null)

        /** Placeholder when the response payload cannot be read. */
        val UNREADABLE = WorldCapsuleBoard(BoardStatus.ERROR, emptyList(), null)

        // The first varint is a legacy row count (0 or more) or a negated format version; -1 means
        // a status id and a row count follow. Any other negative value gives null.
        @SideOnly(Side.CLIENT)
        fun read(buffer: PacketBuffer): WorldCapsuleBoard? = when (val header = buffer.func_150792_a()) {
            in 0..Int.MAX_VALUE -> readBody(BoardStatus.LOADED, header, buffer, legacy = true)
            -BOARD_FORMAT_VERSION -> readBody(BoardStatus.byId(buffer.func_150792_a()), buffer.func_150792_a(), buffer, legacy = false)
            else -> null
        }

        @SideOnly(Side.CLIENT)
        private fun readBody(status: BoardStatus, rowsCount: Int, buffer: PacketBuffer, legacy: Boolean): WorldCapsuleBoard {
            // Each row begins with its place varint, read before the row body.
            val rows = List(checkCount(rowsCount, buffer)) { readRow(buffer.func_150792_a(), buffer) }
            val player = Minecraft.func_71410_x().field_71439_g.func_70005_c_()
            // The player's row among the rows, if any; its place is kept when a separate own row follows
            var lastRow = rows.find { it.name == player }
            // The own row has no place on the wire, so it takes the matched row's place or -1.
            if (buffer.readBoolean()) lastRow = readRow(lastRow?.place ?: -1, buffer)
            return WorldCapsuleBoard(status, rows, lastRow, legacy)
        }

        @SideOnly(Side.CLIENT)
        private fun readRow(place: Int, buffer: PacketBuffer) = WorldCapsuleTopRow(
            place = place,
            name = buffer.func_150789_c(64),
            value = buffer.func_150792_a(),
            otherPartyMembers = List(checkCount(buffer.func_150792_a(), buffer)) { buffer.func_150789_c(64) })

        /** Every counted element takes at least one byte, so a count above the readable bytes cannot be satisfied. */
        private fun checkCount(count: Int, buffer: PacketBuffer): Int {
            // A bad count fails here before a list is built, e.g. count 500 with 20 readable bytes
            // throws.
            if (count > buffer.readableBytes()) {
                throw IndexOutOfBoundsException("Count $count exceeds ${buffer.readableBytes()} readable bytes")
            }
            return count
        }
    }
}
