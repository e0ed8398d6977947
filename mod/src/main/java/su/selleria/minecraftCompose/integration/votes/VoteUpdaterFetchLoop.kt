/*
 * Repeatedly fetches the coins and votes top lists from votetop.php, running both requests in
 * parallel on the IO dispatcher. It stores the results on VoteUpdater and waits updateDelay
 * between rounds.
 */
package su.selleria.minecraftCompose.integration.votes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun CoroutineScope.fetchTopsLoop() {
    while (true) {
        try {
            // Both requests are started before either result is awaited
            val coinsTopDeferred: Deferred<List<CoinsTopEntry>?> = async(Dispatchers.IO) {
                VoteUpdater.req("votetop.php?type=coins")
            }
            val voteTopDeferred: Deferred<List<CoinsTopEntry>?> = async(Dispatchers.IO) {
                VoteUpdater.req("votetop.php?type=votes")
            }

            // Coins is assigned before votes is awaited, so a failure in the votes request still
            // keeps the new coins list. A null result overwrites the previous list.
            VoteUpdater.coinsTop = coinsTopDeferred.await()
            VoteUpdater.votesTop = voteTopDeferred.await()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        delay(VoteUpdater.updateDelay)
    }
}
