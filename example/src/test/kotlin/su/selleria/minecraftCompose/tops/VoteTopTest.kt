/*
 * Tests the vote fetch loop and the vote top display. The top server property first points at a
 * missing path, with a 50 ms update delay and stderr captured, until a 404 is printed. The test
 * then posts vote and coin rows, points the property back at LocalTopServer and waits for the
 * votes. `finally` restores stderr and the delay and cancels the loop. Votes must be sorted by
 * amount and placed, and the display must show votes but not coins.
 */
package su.selleria.minecraftCompose.tops

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import su.selleria.example.Example
import su.selleria.minecraftCompose.integration.votes.CoinsTopEntry
import su.selleria.minecraftCompose.integration.votes.VoteTopEntity
import su.selleria.minecraftCompose.integration.votes.VoteUpdater
import su.selleria.minecraftCompose.integration.votes.startFetchLoop
import su.selleria.minecraftCompose.tables.shownTexts
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class VoteTopTest {
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun `the fetch loop prints a failed fetch, retries, and the vote top shows the fetched votes`() {
        val game = Example.boot()
        val errors = ByteArrayOutputStream()
        val err = System.err
        // A path the server does not have, so the first fetches fail.
        System.setProperty("borealis.topServer", "${LocalTopServer.url}/missing")
        // A short delay makes the retries fast; it is set back to 60 000 afterwards.
        VoteUpdater.updateDelay = 50
        System.setErr(PrintStream(errors, true))
        val loop = GlobalScope.launch { startFetchLoop() }
        try {
            // The failed fetch's text is printed to stderr.
            awaitTrue { "404 Not Found" in errors.toString() }
            LocalTopServer.post("votetop.php?type=votes", """[{"playerName":"Bob","amount":3},{"playerName":"Ann","amount":9}]""")
            LocalTopServer.post("votetop.php?type=coins", """[{"playerName":"Cid","amount":70}]""")
            // The loop reads the property on each try, so repointing it lets the next fetch
            // succeed.
            System.setProperty("borealis.topServer", LocalTopServer.url)
            awaitTrue { VoteUpdater.votesTop?.size == 2 }
        } finally {
            System.setErr(err)
            loop.cancel()
            VoteUpdater.updateDelay = 60_000
        }
        // Sorted by amount: the amount 9 before the amount 3.
        assertEquals(listOf(CoinsTopEntry(1, "Ann", 9), CoinsTopEntry(2, "Bob", 3)), VoteUpdater.votesTop)
        assertEquals(listOf(CoinsTopEntry(1, "Cid", 70)), VoteUpdater.coinsTop)
        val texts = shownTexts(VoteTopEntity(game.clientWorld).createComposable())
        assertTrue(listOf("Ann", "9", "Bob", "3").all { it in texts } && "Cid" !in texts, "$texts")
    }
}
