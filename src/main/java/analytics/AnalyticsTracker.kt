package analytics

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/** The app's analytics, sent through Firebase Analytics once [initialize] has run. */
class AnalyticsTracker(val application: Application, val scope: CoroutineScope) {

    lateinit var tracker: FirebaseAnalytics

    fun initialize() {
        tracker = FirebaseAnalytics.getInstance(application)
    }

    /** Logs the event [name] with the text [params]. */
    fun logEvent(name: String, params: Map<String, String>) {
        tracker.logEvent(name, Bundle().apply { params.forEach { (key, value) -> putString(key, value) } })
    }
}
