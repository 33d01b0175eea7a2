// STAND-IN for the badges service's subscription socket (GraphQL subscriptions over WebSocket,
// the "graphql-ws" frames), which these machines lack: a WebSocket server on this machine that
// keeps each user's badge counts in memory and pushes a change to that user's subscriptions.
// The tests start it and point the app's badges_url setting at it.
package backend

import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import org.json.JSONObject

class BadgeSocket : Closeable {

    /** A running subscription: its socket, the start frame's id and variables and authorization. */
    class Subscription(val socket: WebSocket, val id: String, val userId: String, val clientId: String, val token: String)

    /** Badge counts by user id, class id and badge type ("messages", "stream", "classwork"). */
    val counts = mutableMapOf<String, MutableMap<String, MutableMap<String, Int>>>()
    val subscriptions = CopyOnWriteArrayList<Subscription>()

    private val server = subscriptionServer(subscriptions, { it.socket }) { webSocket, frame ->
        val payload = frame.getJSONObject("payload")
        val variables = JSONObject(payload.getString("data")).getJSONObject("variables")
        val token = payload.getJSONObject("extensions").getJSONObject("authorization").getString("Authorization")
        Subscription(webSocket, frame.getString("id"), variables.getString("userId"), variables.getString("clientId"), token)
    }

    val url: String get() = server.url("/graphql").toString()

    fun start(): BadgeSocket = apply { server.start() }

    /** Sets [userId]'s [type] count of class [classId] and sends the class's counts to their subscriptions. */
    fun setCount(userId: String, classId: String, type: String, count: Int) {
        val classCounts = counts.getOrPut(userId) { mutableMapOf() }.getOrPut(classId) { mutableMapOf() }
        classCounts[type] = count
        val update = JSONObject().put("onUpdateUserBadges", JSONObject()
            .put("badges", JSONObject(classCounts as Map<*, *>).toString()).put("class_id", classId).put("badge_type", type))
        subscriptions.filter { it.userId == userId }.forEach {
            it.socket.send(JSONObject().put("id", it.id).put("type", "data").put("payload", JSONObject().put("data", update)).toString())
        }
    }

    override fun close() = server.shutdown()
}
