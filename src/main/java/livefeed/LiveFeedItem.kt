package livefeed

import feedmodel.CombinedFeedUiItem
import model.ImageItem

/** A post of the live feed: its text and the addresses of its pictures. The combined feed shows it too. */
class LiveFeedItem(
    baseId: Long = 0L,
    title: String = "",
    description: String = "",
    images: List<String>? = null
) : CombinedFeedUiItem(baseId, title, description, TYPE, images) {

    /** A live-feed post of the combined feed. */
    constructor(item: CombinedFeedUiItem) : this(item.baseId, item.title, item.description, item.images)

    val id: Long get() = baseId
    val imageItems: List<ImageItem> get() = images.orEmpty().map { ImageItem(it, title) }

    companion object {
        const val TYPE = "live_feed"
    }
}
