package livefeed

import feedmodel.CombinedFeedUiItem
import model.ImageItem

/** A live-feed post of the combined feed: its text and its pictures. */
class LiveFeedItem(item: CombinedFeedUiItem) :
    CombinedFeedUiItem(item.baseId, item.title, item.description, item.type, item.images) {

    val imageItems: List<ImageItem> get() = images.orEmpty().map { ImageItem(it, title) }

    companion object {
        const val TYPE = "live_feed"
    }
}
