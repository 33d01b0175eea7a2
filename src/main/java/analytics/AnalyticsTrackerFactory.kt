/*
 * Lets Dagger build an AnalyticsTracker from the application and coroutine-scope providers.
 */
package analytics

import dagger.internal.Factory
import javax.inject.Provider
import analytics.AnalyticsTracker
import android.app.Application
import kotlinx.coroutines.CoroutineScope

/** Builds the AnalyticsTracker from its providers. */
class AnalyticsTrackerFactory(val module: Any, val application: Provider<Application>, val scope: Provider<CoroutineScope>) : Factory<AnalyticsTracker> {
    /**
     * The returned tracker is not initialized: initialize must run before tracker or logEvent is
     * used.
     */
    override fun get(): AnalyticsTracker = AnalyticsTracker(application.get(), scope.get())
}
