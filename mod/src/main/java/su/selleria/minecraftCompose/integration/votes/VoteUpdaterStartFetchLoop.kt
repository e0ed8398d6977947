package su.selleria.minecraftCompose.integration.votes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope

// Fetches both tops in parallel, then waits updateDelay before the next round. The supervisor keeps a failed request
// from cancelling the loop, so it is printed and retried.
internal suspend fun CoroutineScope.startFetchLoop(): Unit = supervisorScope {
    while (true) {
        try {
            // Both requests start before either is awaited, so they run at the same time.
            val coinsRequest = async(Dispatchers.IO) {
                VoteUpdater.req("votetop.php?type=coins", arrayOf())
            }
            val votesRequest = async(Dispatchers.IO) {
                VoteUpdater.req("votetop.php?type=votes", arrayOf())
            }
            // coinsTop is set before the votes result is awaited, so a failed votes request still
            // leaves coinsTop updated.
            VoteUpdater.coinsTop = coinsRequest.await()
            VoteUpdater.votesTop = votesRequest.await()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        // Also runs after a caught failure, so the next attempt waits updateDelay.
        delay(VoteUpdater.updateDelay)
    }
}
