/*
 * Tests WorldCapsuleBoard.read on hand-built buffers. buffer() writes leading var ints and then
 * the rows, and row() writes a name, a value, the party size and the party names. The versioned
 * layout starts with -1, a status id and a count, and the legacy layout starts with the count.
 * Both are followed by place-prefixed rows, a flag and an own row. Counts beyond the remaining
 * bytes throw, and an unknown version gives null.
 */
package su.selleria.minecraftCompose.tables

import io.netty.buffer.Unpooled
import net.minecraft.network.PacketBuffer
import su.selleria.example.Example
import su.selleria.minecraftCompose.integration.worldCapsules.*
import kotlin.test.*

class WorldCapsuleBoardTest {
    // Writes each of varInts with func_150787_b, then whatever rows adds.
    private fun buffer(vararg varInts: Int, rows: PacketBuffer.() -> Unit = {}) =
        PacketBuffer(Unpooled.buffer()).apply { varInts.forEach { func_150787_b(it) }; rows() }

    // Row order: name with func_180714_a, then value, party size and each party name.
    private fun PacketBuffer.row(name: String, value: Int, vararg party: String) {
        func_180714_a(name); func_150787_b(value); func_150787_b(party.size); party.forEach { func_180714_a(it) }
    }

    @Test
    fun `reads the versioned and the legacy layouts with the own row`() {
        val player = Example.boot().player.func_70005_c_()
        // -1 marks the versioned layout, followed by the LOADED status id and two place-prefixed
        // rows, then true and the own row.
        val versioned = WorldCapsuleBoard.read(buffer(-1, BoardStatus.LOADED.getId(), 2) {
            func_150787_b(1); row("Alice", 300, "Bob")
            func_150787_b(2); row(player, 500)
            writeBoolean(true); row(player, 450)
        })!!
        assertEquals(BoardStatus.LOADED, versioned.status)
        assertEquals(WorldCapsuleTopRow(1, "Alice", 300, listOf("Bob")), versioned.rows[0])
        // The own row takes the place of the player's row among the rows
        assertEquals(WorldCapsuleTopRow(2, player, 450, emptyList()), versioned.lastRow)

        // Legacy: count 1, one place-prefixed row, then true and the own row, which gets place -1.
        val legacy = WorldCapsuleBoard.read(buffer(1) { func_150787_b(1); row("Alice", 300); writeBoolean(true); row(player, 900) })!!
        assertEquals(WorldCapsuleTopRow(-1, player, 900, emptyList()), legacy.lastRow)
    }

    @Test
    fun `rejects a count beyond the bytes left and an unknown version`() {
        // A count of 500 with one byte left runs out of bytes.
        assertFailsWith<IndexOutOfBoundsException> { WorldCapsuleBoard.read(buffer(500) { writeBoolean(false) }) }
        assertFailsWith<IndexOutOfBoundsException> {
            // Read as a row, 3 is the value and 40 the party size, with no bytes left for the
            // party names.
            WorldCapsuleBoard.read(buffer(-1, 1, 1) { func_150787_b(1); func_180714_a("Alice"); func_150787_b(3); func_150787_b(40) })
        }
        // Version -2 is not known, so read returns null.
        assertNull(WorldCapsuleBoard.read(buffer(-2, 1, 0) { writeBoolean(false) }))
    }
}
