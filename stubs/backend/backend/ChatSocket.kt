// STAND-IN for the chat's live-updates socket (Mercury: GraphQL subscriptions over WebSocket),
// which these machines lack: a WebSocket server on this machine that keeps each connection's
// monitorIDs subscription (id and channel pairs) and pushes an event to the connections that
// watch its id on its channel. SchoolBackend owns it; the tests point the app's chat_socket_url
// setting at it.
package backend

import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

class ChatSocket : Closeable {

    /** A started subscription: its socket, the start frame's id and the watched (id, channel) pairs. */
    class Subscription(val socket: WebSocket, val id: String, val pairs: List<Pair<String, Int>>)

    private val server = MockWebServer()
    val subscriptions = CopyOnWriteArrayList<Subscription>()

    val url: String get() = server.url("/mercury").toString()

    fun start(): ChatSocket = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JSONObject(text)
                    if (frame.optString("type") != "start") return
                    val query = frame.getJSONObject("payload").getString("query")
                    val pairs = Regex("id:\"([^\"]+)\", chan: (\\d+)").findAll(query).map { it.groupValues[1] to it.groupValues[2].toInt() }
                    subscriptions.add(Subscription(webSocket, frame.getString("id"), pairs.toList()))
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    subscriptions.removeAll { it.socket == webSocket }
                    webSocket.close(code, null)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    subscriptions.removeAll { it.socket == webSocket }
                }
            })
        }
        server.start()
    }

    /** Sends [body] as a monitorIDs event of [id] on [chan] to the subscriptions watching them. */
    fun push(id: String, chan: Int, body: String) {
        val event = JSONObject().put("monitorIDs", JSONObject().put("id", id).put("chan", chan).put("body", body))
        subscriptions.filter { (id to chan) in it.pairs }.forEach {
            it.socket.send(JSONObject().put("id", it.id).put("type", "data").put("data", event).toString())
        }
    }

    override fun close() = server.shutdown()
}
