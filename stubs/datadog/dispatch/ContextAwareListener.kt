// STAND-IN for the Datadog SDK's feature-context types (dd-sdk-android, which the Maven registry
// does not serve), under the names the app's RUM state (rum/events/RumGlobalState) gives them:
// a feature's listener of RUM context changes and what a change carries.
package dispatch

interface ContextAwareListener {
    fun onContextUpdated()
}

/** The RUM ids a context change hands the features. */
class RumContextSnapshot(val applicationId: String, val sessionId: String, val viewId: String?)

class EventDispatchContext(val snapshot: RumContextSnapshot)
