/*
 * Accepts every RumEventListener call and does nothing; RumGlobalState.eventListener holds one of
 * these until another listener is assigned.
 */
package rum.events

import com.datadog.android.rum.internal.anr.ANRException

class NoOpEventListener : RumEventListener {
    override fun trackEvent(key: Any, name: String, attributes: Map<String, Any?>) {
    }

    override fun trackScroll(name: String, attributes: LinkedHashMap<String, Any?>) {
    }

    override fun startAction(type: ActionType, name: String, attributes: LinkedHashMap<String, Any?>) {
    }

    override fun addAttributes(attributes: Map<String, Any?>, key: Any) {
    }

    override fun stopAction(type: ActionType, name: String, attributes: Map<String, Any?>) {
    }

    /**
     * The exception may be null and is ignored like every other argument.
     */
    override fun onAnr(exception: ANRException?) {
    }
}
