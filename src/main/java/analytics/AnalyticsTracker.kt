package analytics

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/** The app's analytics, sent through Firebase Analytics once [initialize] has run. */
class AnalyticsTracker(val application: Application, val scope: CoroutineScope) {

    lateinit var tracker: FirebaseAnalytics

    fun initialize() {
        tracker = FirebaseAnalytics.getInstance(application)
    }
}
