package app.chat.thread

import app.common.SharedPreferencesManager as SharedPrefs
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Opens the chat's live-updates socket (GraphQL subscriptions over WebSocket) at the chat socket
 * URL of the settings ("chat_socket_url", by default the backend's "mercury").
 */
class WebSocketFactory(private val client: OkHttpClient, private val settings: SharedPrefs) {

    /** Opens a socket and sends [frames] on it in order, once it is open. */
    fun create(scope: CoroutineScope, frames: List<String>): SocketConnection {
        val socketClient = SocketClient()
        val request = Request.Builder()
            .url(settings.getString("chat_socket_url", settings.backendUrl + "mercury"))
            .header("Sec-WebSocket-Protocol", "graphql-ws")
            .build()
        socketClient.webSocket = client.newWebSocket(request, socketClient).also { socket ->
            frames.forEach { socket.send(it) }
        }
        return SocketConnection(socketClient)
    }
}
