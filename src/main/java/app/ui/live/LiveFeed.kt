package app.ui.live

import com.google.gson.annotations.SerializedName
import livefeed.LiveFeedItem

/**
 * The body of one page of the live feed (LiveFeedApi.fetchLiveFeeds): the section's posts.
 */
class LiveFeed(@SerializedName("live_feeds") val liveFeeds: List<LiveFeedItem>? = null)
