package app.di

/** The app feed over calendar, worker records and analytics. */
class Feed(val calendar: Any?, val workerRecords: Any?, val eventTracker: Any?, val settings: Any?, val analytics: Any?, val organizationId: Long)
