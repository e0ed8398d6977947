package su.selleria.minecraftCompose.tops

import su.selleria.topserver.TopServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The top server's stand-in on a free port of this machine, with the mod pointed at it. */
object LocalTopServer {
    val url = "http://127.0.0.1:${TopServer().start(0)}".also { System.setProperty("borealis.topServer", it) }

    /** Gives the stand-in data as another server or the vote site would. */
    fun post(path: String, json: String) {
        val request = HttpRequest.newBuilder(URI("$url/$path")).POST(HttpRequest.BodyPublishers.ofString(json)).build()
        check(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode() == 200)
    }

    fun rows(vararg nameValue: Pair<String, Int>) =
        nameValue.joinToString(",", "[", "]") { (name, value) -> """{"name":"$name","value":$value,"createdAt":"2024-01-01T00:00:00Z"}""" }
}

fun awaitTrue(condition: () -> Boolean) {
    repeat(3000) {
        if (condition()) return
        Thread.sleep(10)
    }
    error("timed out")
}
