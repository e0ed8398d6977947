package su.selleria.minecraftCompose.topUtils

import com.google.gson.reflect.TypeToken
import net.minecraft.entity.player.EntityPlayer
import org.apache.http.client.methods.HttpGet
import org.apache.http.client.methods.HttpPost
import org.apache.http.client.utils.URIBuilder
import org.apache.http.entity.ContentType
import org.apache.http.entity.StringEntity
import su.selleria.minecraftCompose.BorealisConfig
import java.util.concurrent.TimeUnit

/**
 * One top shared by the servers of the network: this server's rows ([storage]) are pushed to the top server, and
 * the rows of all servers are fetched into [lastGlobalData] every minute and after each push.
 *
 * [resultFetcher] gives a player's own value, -1 meaning none.
 */
open class GlobalTopManager(val name: String, val resultFetcher: (EntityPlayer) -> Int) {
    val storage = LocalTopStorage().also { it.listeners += GlobalTopManagerUpdateHandler(this) }

    /**
     * The rows of all servers, best first.
     */
    @Volatile
    var lastGlobalData: List<GlobalDataRow> = emptyList()

    init {
        RemoteTopManager.threadPool.scheduleWithFixedDelay(::fetch, 0, 1, TimeUnit.MINUTES)
    }

    fun entries(): List<LocalDataRow> = storage.rows

    /**
     * Replaces this server's rows of the top on the top server; a failure is printed.
     */
    fun pushChanges(rows: List<LocalDataRow>) {
        try {
            val uri = URIBuilder("${RemoteTopManager.host}/top.php")
                .addParameter("name", name).addParameter("server", BorealisConfig.serverName).build()
            RemoteTopManager.send(HttpPost(uri).apply {
                entity = StringEntity(RemoteTopManager.gson.toJson(rows), ContentType.APPLICATION_JSON)
            })
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the rows of all servers into [lastGlobalData]; a failure is printed and keeps the last rows.
     */
    fun fetch() {
        try {
            val uri = URIBuilder("${RemoteTopManager.host}/top.php").addParameter("name", name).build()
            val json = RemoteTopManager.send(HttpGet(uri))
            lastGlobalData = RemoteTopManager.gson.fromJson<List<GlobalDataRow>>(json, GlobalDataRowListToken.type).sorted()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private object GlobalDataRowListToken : TypeToken<List<GlobalDataRow>>()
}
