package id

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the Feed from its providers. */
class FeedFactory(val calendar: Provider<*>, val workerRecords: Provider<*>, val eventTracker: Provider<*>, val settings: Provider<*>, val analytics: Provider<*>, val organizationId: Provider<Long>) : Factory<Feed> {
    override fun get(): Feed = Feed(calendar.get(), workerRecords.get(), eventTracker.get(), settings.get(), analytics.get(), organizationId.get())
}
