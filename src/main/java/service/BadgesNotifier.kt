package service

import app.auth.AuthRepository
import app.badge.Badge
import app.badges.BadgeSubscriptionUtils
import app.chat.thread.SocketClient
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Passes on the badge counts that arrive for the user's classes. [onMessageFlow] holds the last
 * badge, null until one arrives; [subscriptions] are the running badge subscriptions: the badges
 * socket at [badgesUrl], subscribed for the signed-in user of [authRepository].
 */
class BadgesNotifier(
    private val client: OkHttpClient,
    private val badgesUrl: String,
    private val authRepository: AuthRepository,
) {

    private val lastBadge = MutableStateFlow<Badge?>(null)
    val onMessageFlow: StateFlow<Badge?> get() = lastBadge

    val subscriptions = mutableListOf<Job>()

    /** The badges received this session; cleared when the session ends. */
    val repository = CopyOnWriteArrayList<Badge>()

    /** The unread count of class [classId]: the last count of each badge type, added up. */
    fun count(classId: String): Int =
        repository.filter { it.classId == classId }.associateBy { it.badgeType }.values.sumOf { it.count }

    /**
     * Passes on the last badge received again, so that a screen that starts over shows it, then,
     * unless a subscription runs, subscribes and passes on each update until the caller is
     * cancelled or the socket closes.
     */
    suspend fun fetchBadges() {
        repository.lastOrNull()?.let { lastBadge.emit(it) }
        if (subscriptions.any { it.isActive }) return
        subscriptions.add(currentCoroutineContext().job)
        val socket = SocketClient()
        val request = Request.Builder().url(badgesUrl).header("Sec-WebSocket-Protocol", "graphql-ws").build()
        socket.webSocket = client.newWebSocket(request, socket).also {
            it.send(
                BadgeSubscriptionUtils.buildSubscriptionStart(
                    authRepository.clientId.toString(),
                    authRepository.userStateSnapshot.value.id,
                    authRepository.getUserToken().orEmpty(),
                    badgesUrl.toHttpUrl().host,
                    UUID.randomUUID()
                )
            )
        }
        try {
            for (event in socket.events) {
                // Updates come in "data" frames; the payload is the subscription's message.
                val frame = event.message?.text?.let { JSONObject(it) } ?: continue
                if (frame.optString("type") != "data") continue
                val badge = BadgeSubscriptionUtils.parseBadgeUpdate(frame.getJSONObject("payload").toString()) ?: continue
                repository.add(badge)
                lastBadge.emit(badge)
            }
        } finally {
            socket.webSocket?.close(1000, null)
        }
    }
}
