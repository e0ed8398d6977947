/*
 * Tests GlobalTopManager end to end against LocalTopServer. One remote server's row is posted, a
 * local value is put into the manager's storage, and the manager must push it and fetch again. The
 * local row must come back named with this server's name and ordered by value.
 */
package su.selleria.minecraftCompose.tops

import su.selleria.minecraftCompose.BorealisConfig
import su.selleria.minecraftCompose.topUtils.GlobalTopManager
import kotlin.test.Test
import kotlin.test.assertEquals

class GlobalTopManagerTest {
    @Test
    fun `a manager fetches every server's rows, and a local change is pushed and fetched again`() {
        LocalTopServer.post("top.php?name=test-top&server=North", LocalTopServer.rows("Zed" to 5))
        // The lambda returns -1 for every player.
        val manager = GlobalTopManager("test-top") { -1 }
        awaitTrue { manager.lastGlobalData.isNotEmpty() }

        // Putting a value here triggers a push and then a new fetch, which the wait below
        // observes.
        manager.storage.put("Player", 7)
        awaitTrue { manager.lastGlobalData.size == 2 }
        // Ordered by value: 7 before 5.
        assertEquals(listOf("Player" to BorealisConfig.serverName, "Zed" to "North"), manager.lastGlobalData.map { it.name to it.server })
        assertEquals(listOf(7, 5), manager.lastGlobalData.map { it.value })
    }
}
