/*
 * Tests the Http singleton against a local JDK HttpServer on a free port. The server echoes the
 * request method and the decoded body, so a form post comes back as its field list, and it answers
 * 404 on /missing. One test covers performPost with fields, with an empty form and with an error
 * status. The other covers loadWithCache over the network, then from cache after the server stops,
 * and the failure for a page never loaded.
 */
package ru.http

import androidx.core.util.Pair
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.brisarex.exceptions.HttpException

@RunWith(RobolectricTestRunner::class)
class HttpTest {

    /**
     * Port 0 asks the system for a free port, and backlog 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Echoes the posted form decoded; /missing answers 404.
        createContext("/") { exchange ->
            val status = if (exchange.requestURI.path == "/missing") 404 else 200
            // Decoding lets the assertion compare Cyrillic form values directly.
            val body = URLDecoder.decode(exchange.requestBody.readBytes().toString(Charsets.UTF_8), "UTF-8")
            val reply = "${exchange.requestMethod} $body".toByteArray()
            // The length comes from the reply bytes, not the string, so multi-byte characters are
            // counted right.
            exchange.sendResponseHeaders(status, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    @Test
    fun performPostSendsTheFormFieldsAndAnErrorStatusRaisesHttpException() {
        val reply = Http.getInstance().performPost("$url/api.php", listOf(Pair("token", "abc"), Pair("name", "Анна")))
        assertEquals("POST token=abc&name=Анна", reply)
        // With no fields the body is empty, so only the method and a space come back.
        assertEquals("POST ", Http.instance.performPost("$url/api.php"))
        try {
            Http.getInstance().performPost("$url/missing")
            fail("404 must raise")
        } catch (e: HttpException) {
            assertEquals(404, e.code)
        }
    }

    @Test
    fun loadWithCacheReturnsThePageThenItsCachedCopyWhenTheServerIsGone() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("GET ", load(context, "$url/stock.php"))
        server.stop(0)
        // With the server stopped, this second load of the same page can only be answered from the
        // cache.
        assertEquals("GET ", load(context, "$url/stock.php"))
        // feedback.php was never loaded, so with no cached copy the connection error must reach
        // onFailure.
        val failure = runCatching { load(context, "$url/feedback.php") }.exceptionOrNull()
        assertTrue(failure is IOException)
    }

    private fun load(context: android.content.Context, page: String): String? {
        // loadWithCache answers through a callback. The latch waits up to 30 seconds for either
        // one, and a failure is rethrown so callers see an exception.
        val done = CountDownLatch(1)
        var result: String? = null
        var error: IOException? = null
        Http.getInstance().loadWithCache(context, page, object : Http.PageLoadCallback {
            override fun onFailure(e: IOException) {
                error = e
                done.countDown()
            }

            override fun onResponse(page: String?) {
                result = page
                done.countDown()
            }
        })
        assertTrue(done.await(30, TimeUnit.SECONDS))
        error?.let { throw it }
        return result
    }
}
