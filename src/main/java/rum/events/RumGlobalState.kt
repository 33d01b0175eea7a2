/*
 * Process-wide RUM state holding the current RumContext, a registry, an initialized flag and the
 * active event listener. updateContext swaps the context under a lock when the caller's predicate
 * accepts the current one, then notifies the context listeners of the logs, traces, crash and
 * session replay features, in that order.
 */
package rum.events

import crash.CrashFeature
import dispatch.ContextAwareListener
import dispatch.EventDispatchContext
import dispatch.RumContextSnapshot
import logs.LogsFeature
import replay.SessionReplayFeature
import com.datadog.android.rum.internal.domain.RumContext
import traces.TracesFeature
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object RumGlobalState {
    val registry = ConcurrentHashMap<Any, Any>()
    val initialized = AtomicBoolean(false)
    /**
     * Defaults to a no-op listener, so events sent before another listener is assigned are
     * dropped.
     */
    var eventListener: RumEventListener = NoOpEventListener()
    
    val activeContext = AtomicReference(RumContext())

    /**
     * Each target is only told that the context changed; ev is not passed on to it.
     */
    fun dispatchAll(ev: EventDispatchContext, targets: ArrayList<ContextAwareListener>) {
        for (target in targets) {
            target.onContextUpdated()
        }
    }

    /**
     * Synchronized on the object so the predicate check and the set happen together, and two
     * concurrent updates cannot both act on the same current context.
     */
    @Synchronized
    fun updateContext(newContext: RumContext, applyOnlyIf: (RumContext) -> Boolean) {
        val current = activeContext.get()

        // A rejected update returns before anything is stored or dispatched.
        if (!applyOnlyIf(current)) return

        activeContext.set(newContext)

        val snapshot = RumContextSnapshot(
            applicationId = newContext.applicationId,
            sessionId = newContext.sessionId,
            viewId = newContext.viewId
        )

        val eventContext = EventDispatchContext(snapshot)

        val logs = LogsFeature.instance.contextListeners
        dispatchAll(eventContext, logs)

        val traces = TracesFeature.instance.contextListeners
        dispatchAll(eventContext, traces)

        val crash = CrashFeature.instance.contextListeners
        dispatchAll(eventContext, crash)

        val session = SessionReplayFeature.instance.contextListeners
        dispatchAll(eventContext, session)
    }
}
