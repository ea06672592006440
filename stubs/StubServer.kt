package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Base of the stand-ins in stubs/: an HTTP server on this machine (127.0.0.1; port 0 takes a free
 * one) that hands each request on to the handler of its path and sends back what the handler
 * returns, as JSON unless it is already a String.
 */
abstract class StubServer(port: Int) {

    class Request(val method: String, val path: String, val query: Map<String, List<String>>, val form: Map<String, List<String>>, val headers: Map<String, String>, val body: String) {
        fun param(name: String): String? = (form[name] ?: query[name])?.firstOrNull()

        fun params(name: String): List<String> = form[name] ?: query[name] ?: emptyList()
    }

    class Reply(val status: Int, val body: Any)

    protected val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    }

    /**
     * For tests: while set, each connection is closed without an answer, as a dropped line does.
     */
    @Volatile
    var dropConnections = false

    /**
     * For tests: runs first on each request, as a slow line does (a wait before the answer); the
     * other requests go on meanwhile. The handlers themselves run one at a time.
     */
    @Volatile
    var onRequest: (Request) -> Unit = {}

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    fun start() = server.start()

    fun stop() = server.stop(0)

    /**
     * The handler may return a Reply to set the status; anything else goes out with 200. Bytes go
     * out as a PNG image, a String as an HTML page, anything else as JSON.
     */
    protected fun handle(path: String, handler: (Request) -> Any) {
        server.createContext(path) { exchange ->
            if (dropConnections) return@createContext exchange.close()
            val reply = try {
                val request = read(exchange).also(onRequest)
                synchronized(this) { handler(request) }.let { it as? Reply ?: Reply(200, it) }
            } catch (e: Exception) {
                Reply(500, e.toString())
            }
            val bytes = reply.body as? ByteArray ?: (reply.body as? String ?: gson.toJson(reply.body)).toByteArray()
            exchange.responseHeaders.add("Content-Type", when (reply.body) {
                is ByteArray -> "image/png"
                is String -> "text/html; charset=utf-8"
                else -> "application/json; charset=utf-8"
            })
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun read(exchange: HttpExchange): Request {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        return Request(
            exchange.requestMethod,
            exchange.requestURI.path,
            parse(exchange.requestURI.rawQuery),
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(body) else emptyMap(),
            exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() },
            body
        )
    }

    private fun parse(text: String?): Map<String, List<String>> =
        (text ?: "").split('&').filter { it.isNotEmpty() }.map {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }.groupBy({ it.first }, { it.second })
}
