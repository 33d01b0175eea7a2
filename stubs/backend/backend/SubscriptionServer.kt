// Part of the STAND-INs for the app's subscription sockets (ChatSocket, BadgeSocket): the WebSocket
// server on this machine that both run.
package backend

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

/**
 * A WebSocket server whose clients' "start" frames each open a subscription ([subscribe] reads
 * it), kept in [subscriptions] until the client's socket closes or fails.
 */
fun <S> subscriptionServer(subscriptions: MutableList<S>, socketOf: (S) -> WebSocket, subscribe: (WebSocket, JSONObject) -> S) =
    MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JSONObject(text)
                    if (frame.optString("type") == "start") subscriptions.add(subscribe(webSocket, frame))
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    subscriptions.removeAll { socketOf(it) == webSocket }
                    webSocket.close(code, null)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    subscriptions.removeAll { socketOf(it) == webSocket }
                }
            })
        }
    }
