// STAND-IN for the chat's live-updates socket (Mercury: GraphQL subscriptions over WebSocket),
// which these machines lack: a WebSocket server on this machine that keeps each connection's
// monitorIDs subscription (id and channel pairs) and pushes an event to the connections that
// watch its id on its channel. SchoolBackend owns it; the tests point the app's chat_socket_url
// setting at it.
package backend

import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import org.json.JSONObject

class ChatSocket : Closeable {

    /** A started subscription: its socket, the start frame's id and the watched (id, channel) pairs. */
    class Subscription(val socket: WebSocket, val id: String, val pairs: List<Pair<String, Int>>)

    val subscriptions = CopyOnWriteArrayList<Subscription>()

    private val server = subscriptionServer(subscriptions, { it.socket }) { webSocket, frame ->
        val query = frame.getJSONObject("payload").getString("query")
        val pairs = Regex("id:\"([^\"]+)\", chan: (\\d+)").findAll(query).map { it.groupValues[1] to it.groupValues[2].toInt() }
        Subscription(webSocket, frame.getString("id"), pairs.toList())
    }

    val url: String get() = server.url("/mercury").toString()

    fun start(): ChatSocket = apply { server.start() }

    /** Sends [body] as a monitorIDs event of [id] on [chan] to the subscriptions watching them. */
    fun push(id: String, chan: Int, body: String) {
        val event = JSONObject().put("monitorIDs", JSONObject().put("id", id).put("chan", chan).put("body", body))
        subscriptions.filter { (id to chan) in it.pairs }.forEach {
            it.socket.send(JSONObject().put("id", it.id).put("type", "data").put("data", event).toString())
        }
    }

    override fun close() = server.shutdown()
}
