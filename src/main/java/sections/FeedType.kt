package sections

/** The kind of a section. */
enum class FeedType {
    STAFF,
    EVENTS,
    ATHLETICS
}
