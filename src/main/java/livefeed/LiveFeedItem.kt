package livefeed

import com.google.gson.annotations.SerializedName
import feedmodel.CombinedFeedUiItem
import model.ImageItem

/** A post of the live feed: its text and its images. The combined feed shows it too. */
class LiveFeedItem(
    baseId: Long = 0L,
    title: String = "",
    description: String = "",
    @SerializedName("images") private val imageList: List<ImageItem>? = null
) : CombinedFeedUiItem(baseId, title, description) {
    val id: Long get() = baseId
    val images: List<ImageItem> get() = imageList.orEmpty()
}
