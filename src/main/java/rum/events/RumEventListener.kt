/*
 * Receives RUM events: generic events, scrolls, action start and stop keyed by ActionType and
 * name, extra attributes and ANRs; NoOpEventListener implements every method as empty.
 */
package rum.events

import com.datadog.android.rum.internal.anr.ANRException

interface RumEventListener {
    fun trackEvent(key: Any, name: String, attributes: Map<String, Any?>)
    fun trackScroll(name: String, attributes: LinkedHashMap<String, Any?>)
    fun startAction(type: ActionType, name: String, attributes: LinkedHashMap<String, Any?>)
    fun addAttributes(attributes: Map<String, Any?>, key: Any)
    fun stopAction(type: ActionType, name: String, attributes: Map<String, Any?>)
    fun onAnr(exception: ANRException?)
}
