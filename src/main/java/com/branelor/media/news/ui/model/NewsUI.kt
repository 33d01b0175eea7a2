package com.branelor.media.news.ui.model

import feedmodel.CombinedFeedUiItem

/**
 * A news article of the combined feed; its details screen shows the title and the body and shares
 * the link.
 */
class NewsUI(item: CombinedFeedUiItem) :
    CombinedFeedUiItem(item.baseId, item.title, item.description, item.type, item.images, item.link) {

    val body: String get() = description
}
