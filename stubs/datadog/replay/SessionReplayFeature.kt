// STAND-IN for the Datadog SDK's session-replay feature (dd-sdk-android, which the Maven registry does not
// serve), under the name the app's RUM state (rum/events/RumGlobalState) gives it: the feature's
// listeners of RUM context changes.
package replay

import dispatch.ContextAwareListener

class SessionReplayFeature {
    val contextListeners = ArrayList<ContextAwareListener>()

    companion object {
        val instance = SessionReplayFeature()
    }
}
