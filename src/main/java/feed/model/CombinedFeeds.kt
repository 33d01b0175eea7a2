package feed.model

import com.google.gson.annotations.SerializedName
import event.EventItem
import feedmodel.CombinedFeedUiItem
import menu.FeedItem

/**
 * The body of one page of the combined feed (FeedsApi.fetchCombinedFeeds), as the home screen
 * shows it: the school's banner, the feed items, the coming events and the dining menu. SharedScreenObserver reads
 * it as CombinedFeedResult. The combined feed section offers its [filters].
 */
class CombinedFeeds(
    @SerializedName("banner") val banner: Banner = Banner(),
    @SerializedName("combined_feeds") val combinedList: List<CombinedFeedUiItem>? = null,
    @SerializedName("events") val eventsList: List<EventItem>? = null,
    @SerializedName("dining") val diningItems: List<DiningItem>? = null,
    @SerializedName("filters") val filters: List<FeedItem>? = null
)

/** The banner image on top of the home screen; an empty url shows none. */
class Banner(@SerializedName("image_url") val imageUrl: String = "")

/** One item of the dining menu. */
class DiningItem(
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = ""
)
