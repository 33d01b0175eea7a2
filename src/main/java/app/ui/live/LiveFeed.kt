package app.ui.live

/**
 * The body of one page of the live feed (LiveFeedApi.fetchLiveFeeds). No caller reads its fields
 * yet.
 */
class LiveFeed
