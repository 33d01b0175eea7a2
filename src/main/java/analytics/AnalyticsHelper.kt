package analytics

import android.os.Bundle

/** Reports screen visits through the app's analytics. */
class AnalyticsHelper(val analytics: AnalyticsTracker) {

    fun sendScreenVisit(dashboardType: DashboardType) {
        val params = Bundle().apply { putString("screen_name", dashboardType.name) }
        analytics.tracker.logEvent("screen_view", params)
    }
}
