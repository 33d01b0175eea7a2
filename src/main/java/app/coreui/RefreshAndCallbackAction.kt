/*
 * Serves two callback roles and reads target and source as different types in each. As a
 * swipe-refresh listener it stops the spinner and then runs a callback. As a critical section it
 * records dropped log events.
 */
package app.coreui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class RefreshAndCallbackAction(private val target: Any, private val source: Any) : SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection<Any?> {
    override fun onRefresh() {
        // These casts are preconditions: target must be a SwipeRefreshLayout and source a
        // no-argument function, or a ClassCastException is thrown.
        val t = target as SwipeRefreshLayout
        val cb = source as Function0<Unit>
        t.setRefreshing(false)
        cb()
    }

    /** Records each payload's dropped log events (source: event count) as invalid payloads. */
    override fun execute(): Any? {
        val target = target as ClientHealthMetricsStore
        val data = source as Map<String, Int>

        for ((key, value) in data) {
            val id = value.toLong()
            target.recordLogEventDropped(id, LogEventDropped.Reason.INVALID_PAYLOD, key)
        }
        return null
    }
}
