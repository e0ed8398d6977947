package su.selleria.minecraftCompose.topUtils

import com.google.gson.Gson
import org.apache.http.client.HttpClient
import org.apache.http.impl.client.HttpClients
import java.util.concurrent.ScheduledThreadPoolExecutor

class RemoteTopManager {
    companion object
    {
        // With one worker thread, submitted tasks run one at a time, in submission order.
        val threadPool = ScheduledThreadPoolExecutor(1)
        val gson = Gson()
        val httpclient: HttpClient = HttpClients.createDefault()
        val host = "https://top-server.example"
    }
}
