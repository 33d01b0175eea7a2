package service

import app.badge.Badge
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes on the badge counts that arrive for the user's classes. [onMessageFlow] holds the last
 * badge, null until one arrives; [subscriptions] are the running badge subscriptions.
 */
class BadgesNotifier {

    private val lastBadge = MutableStateFlow<Badge?>(null)
    val onMessageFlow: StateFlow<Badge?> get() = lastBadge

    val subscriptions = mutableListOf<Job>()

    /** The badges received this session; cleared when the session ends. */
    val repository = mutableListOf<Badge>()

    /** Passes on the last badge received again, so that a screen that starts over shows it. */
    suspend fun fetchBadges() {
        repository.lastOrNull()?.let { lastBadge.emit(it) }
    }
}
