// STAND-IN for the app's backend (auth, organizations, notifications, classes, rooms, feeds,
// chat ... APIs), which these machines lack: a small HTTP server on this machine that answers
// the app's calls from its own in-memory state. The tests and the start command start it and
// point the app's backend_url setting at it.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class BackendStandIn : Closeable {

    /** One request as a route sees it: path parameters, query parameters, the body and the headers. */
    class Call(val path: Map<String, String>, val query: Map<String, String>, val body: String, val headers: Map<String, String> = emptyMap())

    /** A reply other than 200 with a JSON body. */
    class Reply(val code: Int, val body: Any? = null)

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Call) -> Any?)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = CopyOnWriteArrayList<Route>()
    private val gson = Gson()

    /** "METHOD path?query" of every request, in order. */
    val received = CopyOnWriteArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * Answers [method] requests to [path] ("v1/classes/{classId}"; a leading slash is optional)
     * with what [handler] returns: an object as JSON, a file's bytes (a ByteArray) as they are, a
     * [Reply], or null for 404.
     */
    fun route(method: String, path: String, handler: (Call) -> Any?): BackendStandIn {
        val names = Regex("\\{([^}]+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex("/?" + path.trimStart('/').split(Regex("\\{[^}]+}")).joinToString("([^/]+)") { Regex.escape(it) })
        routes.add(Route(method, pattern, names, handler))
        return this
    }

    fun start(): BackendStandIn {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val rawQuery = exchange.requestURI.rawQuery
        received.add("$method $path" + (rawQuery?.let { "?$it" } ?: ""))
        val body = exchange.requestBody.readBytes().decodeToString()
        val reply = routes.asSequence()
            .filter { it.method == method }
            .mapNotNull { route -> route.pattern.matchEntire(path)?.let { route to it } }
            .firstOrNull()
            ?.let { (route, match) ->
                val params = route.names.zip(match.groupValues.drop(1).map { decode(it) }).toMap()
                route.handler(Call(params, query(rawQuery), body, exchange.requestHeaders.mapValues { it.value.first() }))
            }
        val (code, payload) = when (reply) {
            null -> 404 to null
            is Reply -> reply.code to reply.body
            else -> 200 to reply
        }
        val bytes = payload as? ByteArray ?: (payload?.let { gson.toJson(it) } ?: "{}").toByteArray()
        exchange.responseHeaders.add("Content-Type", if (payload is ByteArray) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val parts = it.split('=', limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        } ?: emptyMap()

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
}
