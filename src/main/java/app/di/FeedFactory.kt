package app.di

import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds the Feed from its providers. Only the organization id is got here: the others stay
 * providers until read (the worker records open the database, which the feed's users never read).
 */
class FeedFactory(val calendar: Provider<*>, val workerRecords: Provider<*>, val eventTracker: Provider<*>, val settings: Provider<*>, val analytics: Provider<*>, val organizationId: Provider<Long>) : Factory<Feed> {
    override fun get(): Feed = Feed(calendar, workerRecords, eventTracker, settings, analytics, organizationId.get())
}
