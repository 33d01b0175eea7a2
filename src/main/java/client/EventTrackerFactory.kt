package client

import dagger.internal.Factory
import javax.inject.Provider
import analytics.EventTracker

/** Factory whose [id] selects the binding that [get] provides. */
class EventTrackerFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> EventTracker()
    }
}
