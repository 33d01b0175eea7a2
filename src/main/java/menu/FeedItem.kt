package menu

/** A filter of a section's list: its name and id. */
class FeedItem(val id: Long, val name: String)
