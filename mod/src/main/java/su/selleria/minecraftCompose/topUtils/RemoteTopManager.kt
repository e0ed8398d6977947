package su.selleria.minecraftCompose.topUtils

import com.google.gson.Gson
import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpUriRequest
import org.apache.http.impl.client.HttpClients
import org.apache.http.util.EntityUtils
import java.io.IOException
import java.io.UncheckedIOException
import java.util.concurrent.ScheduledThreadPoolExecutor

class RemoteTopManager {
    companion object
    {
        // With one worker thread, submitted tasks run one at a time, in submission order.
        val threadPool = ScheduledThreadPoolExecutor(1)
        val gson = Gson()
        val httpclient: HttpClient = HttpClients.createDefault()

        /**
         * The top server's address; the system property `borealis.topServer` points it elsewhere.
         */
        val host: String get() = System.getProperty("borealis.topServer", "https://top-server.example")

        /**
         * Sends [request] to the top server and returns the answer's body. A failed connection or an answer other
         * than 2xx throws.
         */
        fun send(request: HttpUriRequest): String = try {
            httpclient.execute(request) { response ->
                val body = EntityUtils.toString(response.entity, Charsets.UTF_8)
                check(response.statusLine.statusCode / 100 == 2) { "${request.uri}: ${response.statusLine}" }
                body
            }
        } catch (e: IOException) {
            throw UncheckedIOException(e)
        }
    }
}
