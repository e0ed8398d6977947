package su.selleria.minecraftCompose.integration.votes

import org.apache.http.NameValuePair
import org.apache.http.client.methods.HttpGet
import org.apache.http.client.utils.URIBuilder
import su.selleria.minecraftCompose.topUtils.RemoteTopManager

/**
 * The coins and votes tops of the network, as the fetch loop last read them from the top server (null until then).
 */
object VoteUpdater {
    @Volatile
    var coinsTop: List<CoinsTopEntry>? = null

    @Volatile
    var votesTop: List<CoinsTopEntry>? = null

    /**
     * Milliseconds between two rounds of the fetch loop.
     */
    @Volatile
    var updateDelay = 60_000L

    /**
     * Reads a top from [path] of the top server, with [args] added to its query. A failure throws.
     */
    fun req(path: String, args: Array<out NameValuePair> = arrayOf()): List<CoinsTopEntry>? {
        val uri = URIBuilder("${RemoteTopManager.host}/$path").addParameters(args.toList()).build()
        return RemoteTopManager.gson.fromJson(RemoteTopManager.send(HttpGet(uri)), CoinsTopListToken())
    }
}
