package analytics

/** Records app events for the feeds. */
class EventTracker
