package app.chat.thread

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A thread's live-updates socket, shared by [count] holders: its incoming events arrive on
 * [channel].
 */
class SocketConnection(var socket: SocketClient?) {
    val channel: ReceiveChannel<SocketEvent>? = socket?.events
    var count = 1

    fun send(text: String) {
        socket?.webSocket?.send(text)
    }
}

/** One frame received on the socket, or the failure that ended it. */
class SocketEvent(val message: SocketMessage? = null, val error: Throwable? = null)

class SocketMessage(val text: String)

/**
 * Listens to an OkHttp WebSocket and puts what it receives on [events]; the channel closes with
 * the socket.
 */
class SocketClient : WebSocketListener() {
    var webSocket: WebSocket? = null
    val events = Channel<SocketEvent>(Channel.UNLIMITED)

    override fun onMessage(webSocket: WebSocket, text: String) {
        events.trySend(SocketEvent(SocketMessage(text)))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        events.close()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        events.trySend(SocketEvent(error = t))
        events.close()
    }
}
