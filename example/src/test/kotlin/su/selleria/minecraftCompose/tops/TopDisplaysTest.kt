/*
 * Tests the global-top displays (lucky stone, quests, top coins, Pokedex completion, Gaia kills)
 * against LocalTopServer. Each test installs or fetches a manager and then gets the display's
 * spawn data to a client entity. shown() does this by spawning on the server and taking the twin,
 * and readBack() by writing and reading a buffer directly, which must consume every byte. The
 * tests check the shared places for equal values, the server names, the 50-row cap, the empty
 * text, and when the own row trails the table.
 */
package su.selleria.minecraftCompose.tops

import io.netty.buffer.Unpooled
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.FMLCommonHandler
import su.selleria.example.Example
import su.selleria.minecraftCompose.BorealisConfig
import su.selleria.minecraftCompose.integration.gaiaKills.GaiaKillsEntity
import su.selleria.minecraftCompose.integration.gaiaKills.GaiaKillsManager
import su.selleria.minecraftCompose.integration.gaiaKills.gaiaKillsManager
import su.selleria.minecraftCompose.integration.luckyCube.LuckyCubeManager
import su.selleria.minecraftCompose.integration.luckyCube.LuckyStoneEntity
import su.selleria.minecraftCompose.integration.luckyCube.luckyCubeManager
import su.selleria.minecraftCompose.integration.pokedex.PokedexCompletionEntity
import su.selleria.minecraftCompose.integration.pokedex.PokedexCompletionManager
import su.selleria.minecraftCompose.integration.pokedex.pokedexCompletionManager
import su.selleria.minecraftCompose.integration.quests.QuestsEntity
import su.selleria.minecraftCompose.integration.quests.QuestsManager
import su.selleria.minecraftCompose.integration.quests.TopCoinsEntity
import su.selleria.minecraftCompose.integration.quests.TopCoinsManager
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.tables.shownTexts
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class TopDisplaysTest {
    private val game = Example.boot()
    /**
     * Curried: ownValue(v) gives a lookup returning v for the player named "Player" and -1 for
     * anyone else.
     */
    private val ownValue = { value: Int -> { player: net.minecraft.entity.player.EntityPlayer -> if (player.func_70005_c_() == "Player") value else -1 } }

    /** Spawns the display on the server in front of the player and returns its client twin after its spawn data, then removes it. */
    private fun <T : TableDataEntity<*>> shown(entity: T): T {
        entity.setPosition(0.0, 64.0, 5.0)
        FMLCommonHandler.instance().runAsServer { game.serverWorld.spawnEntity(entity) }
        game.tick()
        @Suppress("UNCHECKED_CAST")
        return (game.clientWorld.func_73045_a(entity.entityId) as T).also { entity.setDead(); game.tick() }
    }

    /** The server's spawn data read by a client entity; the reader must take every byte. */
    private fun <T : TableDataEntity<*>> readBack(server: T, client: T): T {
        val buffer = PacketBuffer(Unpooled.buffer())
        server.writeSpawnData(game.serverPlayer, buffer)
        client.readSpawnData(buffer)
        assertEquals(0, buffer.readableBytes())
        return client
    }

    @Test
    fun `lucky stone shows the network's rows, equal values sharing a place, and the own row`() {
        // Equal values of 30 share place 1, and the next value takes place 2, not 3.
        LocalTopServer.post("top.php?name=lucky-stone&server=North", LocalTopServer.rows("Ann" to 30, "Player" to 30))
        LocalTopServer.post("top.php?name=lucky-stone&server=South", LocalTopServer.rows("Bob" to 20))
        luckyCubeManager = LuckyCubeManager(ownValue(77))
        luckyCubeManager.fetch()
        val twin = shown(LuckyStoneEntity(game.serverWorld))
        assertEquals(listOf(GlobalDataDisplayEntry(1, "Ann", "North", 30), GlobalDataDisplayEntry(1, "Player", "North", 30),
            GlobalDataDisplayEntry(2, "Bob", "South", 20)), twin.data)
        // The own row has an empty server name and the value 77 from the lookup, which places
        // first.
        assertEquals(GlobalDataDisplayEntry(1, "Player", "", 77), twin.lastRow)
        val texts = shownTexts(twin.createComposable())
        assertTrue(listOf("Ann", "Bob", "South", "77").all { it in texts }, "$texts")
    }

    @Test
    fun `quests and top coins name this server and keep the first 50 rows, and no rows show the empty text`() {
        LocalTopServer.post("top.php?name=quests&server=North", LocalTopServer.rows("Ann" to 4))
        QuestsManager.fetch()
        val quests = shown(QuestsEntity(game.serverWorld))
        // Although the rows were posted as North, they carry this server's configured name.
        assertEquals(listOf(GlobalDataDisplayEntry(1, "Ann", BorealisConfig.serverName, 4)), quests.data)
        assertNull(quests.lastRow)

        // Sixty rows, P0 to P59, with values 0 to 59.
        LocalTopServer.post("top.php?name=top-coins&server=North", LocalTopServer.rows(*Array(60) { "P$it" to it }))
        TopCoinsManager.fetch()
        val coins = shown(TopCoinsEntity(game.serverWorld)).data
        assertEquals(50, coins.size)
        // Kept by value from 59 down, the fiftieth row is P10 with value 10.
        assertEquals(GlobalDataDisplayEntry(50, "P10", BorealisConfig.serverName, 10), coins.last())

        // A fresh manager with nothing stored gives no rows, and the table shows the empty text.
        pokedexCompletionManager = PokedexCompletionManager()
        val empty = readBack(PokedexCompletionEntity(game.serverWorld), PokedexCompletionEntity(game.clientWorld))
        assertTrue("404.\nNot found :(" in shownTexts(empty.createComposable()))
    }

    @Test
    fun `the own value trails the rows only when the player has one`() {
        pokedexCompletionManager = PokedexCompletionManager().apply { storage.put("Ann", 9000); storage.put("Player", 8000) }
        val listed = readBack(PokedexCompletionEntity(game.serverWorld), PokedexCompletionEntity(game.clientWorld))
        assertEquals(listOf(1, 2), listed.data.map { it.place })
        // The player's stored 8000 ranks second behind 9000.
        assertEquals(GlobalDataDisplayEntry(2, "Player", "", 8000), listed.lastRow)
        assertTrue("Pokedex Completion" in shownTexts(listed.createComposable()))

        LocalTopServer.post("top.php?name=gaia-kills&server=North", LocalTopServer.rows("Ann" to 9, "Bob" to 8))
        // Saved so the shared property can be restored at the end.
        val original = gaiaKillsManager
        gaiaKillsManager = GaiaKillsManager().apply { fetch() }
        // The default manager gives no own row.
        val none = readBack(GaiaKillsEntity(game.serverWorld), GaiaKillsEntity(game.clientWorld))
        assertEquals(listOf("Ann" to 1, "Bob" to 2), none.data.map { it.name to it.place })
        assertNull(none.lastRow)
        gaiaKillsManager = GaiaKillsManager(ownValue(3)).apply { fetch() }
        // An own value of 3, under both listed values, trails the table at place -1.
        assertEquals(GlobalDataDisplayEntry(-1, "Player", "", 3), readBack(GaiaKillsEntity(game.serverWorld), GaiaKillsEntity(game.clientWorld)).lastRow)
        gaiaKillsManager = original
    }
}
