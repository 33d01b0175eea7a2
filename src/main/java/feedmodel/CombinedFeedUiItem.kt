package feedmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of the combined feed; [baseId] identifies it across loads. [type] tells a live-feed
 * post from a news article; [images] are the addresses of its pictures;
 * [link] is a news article's page (its details share it).
 */
open class CombinedFeedUiItem(
    @SerializedName("id") val baseId: Long = 0L,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("type") val type: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("link") val link: String? = null
) : Serializable
