/*
 * Tests the island top and drill top displays of the OneBlock integration against the booted game.
 * islands() creates two scored islands once, through the OneBlock server proxy's member manager,
 * and refreshes both handlers' caches. spawnedTwin spawns a display and polls until the client
 * twin has its own row, which arrives later than the top rows. The second test reads the own-place
 * part of the spawn data byte by byte: a single byte for small places, a -2 marker followed by a
 * var int for larger ones, and -2 alone when the player has no score or no island. Every display
 * spawned in a test is removed after it.
 */
package su.selleria.minecraftCompose.tables

import com.prototype.oneblock.OneBlockMod
import com.prototype.oneblock.island.Island
import com.prototype.oneblock.side.server.event.*
import com.prototype.oneblock.side.server.proxy.ServerProxy
import io.netty.buffer.Unpooled
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.FMLCommonHandler
import su.selleria.example.Example
import su.selleria.minecraftCompose.integration.oneblock.*
import kotlin.test.*

class OneBlockTopTest {
    private val game = Example.boot()
    // The cast holds only where the OneBlock proxy is a ServerProxy.
    private val members = (OneBlockMod.proxy as ServerProxy).memberManager
    // Collects each display spawnedTwin makes, so removeDisplays can kill them all.
    private val spawned = mutableListOf<OneBlockTopEntity>()

    @AfterTest
    fun removeDisplays() {
        spawned.forEach { it.setDead() }
        game.tick()
    }

    /** Alice leads the top, the player's island is second. */
    private fun islands(): Island {
        // The member state outlives a single test, so the guard creates both islands only on the
        // first call.
        if (members.getMember("Alice").island == null) {
            members.createIsland("Alice").apply { score = 900; level = 9; drillData.level = 3; drillData.progress = 10 }
            members.createIsland("Player").apply { score = 500; level = 5; drillData.level = 1; drillData.progress = 70 }
        }
        // Refreshed after the scores are set, so the top and drill caches reflect them.
        TopIndexHandler.update()
        DrillMetricsHandler.update()
        return members.getMember("Player").island
    }

    // Places the display at (2, 64, 0), spawns it on the server and returns the client twin once
    // its lastRow is set. It polls up to 1000 times with a 10 ms sleep, roughly ten seconds plus
    // ticks, before failing.
    private fun <T : OneBlockTopEntity> spawnedTwin(entity: T): T {
        entity.setPosition(2.0, 64.0, 0.0)
        spawned += entity
        FMLCommonHandler.instance().runAsServer { game.serverWorld.spawnEntity(entity) }
        // The own score comes from the OneBlock mod off the game thread
        repeat(1000) {
            game.tick()
            // Class.cast passes null through, so the twin may still be missing here; hence the
            // safe call on the next line.
            val twin = entity.javaClass.cast(game.clientWorld.func_73045_a(entity.entityId))
            if (twin?.lastRow != null) return twin
            Thread.sleep(10)
        }
        error("no spawn data with the own row")
    }

    @Test
    fun `island and drill tops show the top and the own row`() {
        islands()
        val island = spawnedTwin(OneBlockIslandTopEntity(game.serverWorld))
        // The rows are placed by island score, 900 then 500.
        assertEquals(listOf(IslandTop(1, "Alice", 9, 900), IslandTop(2, "Player", 5, 500)), island.data)
        assertEquals(IslandTop(2, "Player", 5, 500), island.lastRow)
        val texts = shownTexts(island.createComposable())
        assertTrue(listOf("Alice", "Player", "900", "500").all { it in texts }, "$texts")

        val drill = spawnedTwin(OneDrillTopEntity(game.serverWorld))
        // The drill top carries drill level and progress instead: 3 and 10 for the leader, 1 and
        // 70 for the player.
        assertEquals(listOf(IslandTop(1, "Alice", 3, 10), IslandTop(2, "Player", 1, 70)), drill.data)
        assertEquals(IslandTop(2, "Player", 1, 70), drill.lastRow)

        // A leader with two cached drills is written once, and the count says so
        DrillMetricsHandler.cachedTopDrills.let { DrillMetricsHandler.cachedTopDrills = it + it[0] }
        // Writes with explicit owner data (place 2 and the player's island), then reads the same
        // buffer back into the twin itself.
        val buffer = PacketBuffer(Unpooled.buffer())
        drill.writeSpawnData(game.serverPlayer, buffer, ScoreWithIsland(2, members.getMember("Player").island))
        drill.readSpawnData(buffer)
        // The duplicated leader entry does not show up as a third row.
        assertEquals(listOf(IslandTop(1, "Alice", 3, 10), IslandTop(2, "Player", 1, 70)), drill.data)
        assertEquals(IslandTop(2, "Player", 1, 70), drill.lastRow)
    }

    @Test
    fun `own place is a byte, -2 and a var int, or -2 alone`() {
        val own = islands()
        val entity = OneBlockIslandTopEntity(game.serverWorld)
        // Each call writes a fresh buffer, and only the owner data differs between calls.
        fun written(ownerData: ScoreWithIsland?) =
            PacketBuffer(Unpooled.buffer()).also { entity.writeSpawnData(game.serverPlayer, it, ownerData) }
        val noScore = written(null)
        // With no score the payload ends in one -2 byte, so this index is where the own-place part
        // starts in every payload written here.
        val topBytes = noScore.writerIndex() - 1

        val rank127 = written(ScoreWithIsland(127, own))
        // 127 fits in a single byte.
        assertEquals(127, rank127.getByte(topBytes).toInt())
        val rank128 = written(ScoreWithIsland(128, own))
        // 128 is written as the -2 marker and then a var int: its low seven bits are 0 with the
        // continuation bit set, which gives 0x80 (-128 as a signed byte), followed by 1.
        assertEquals(listOf(-2, -128, 1), (0..2).map { rank128.getByte(topBytes + it).toInt() })
        entity.readSpawnData(rank128)
        // Reading the payload back yields place 128 with the player's island name, level and
        // score.
        assertEquals(IslandTop(128, "Player", 5, 500), entity.lastRow)

        assertEquals(-2, noScore.getByte(topBytes).toInt())
        entity.readSpawnData(noScore)
        // The lone -2 byte gives no own row.
        assertNull(entity.lastRow)

        // No island: -2 alone, even with a score
        members.getMember("Player").island = null
        // Only the -2 byte follows the top part, even though a score is passed.
        assertEquals(topBytes + 1, written(ScoreWithIsland(2, own)).writerIndex())
        members.getMember("Player").island = own
    }
}
