package feedmodel

import com.google.gson.annotations.SerializedName

/** One item of the combined feed; [baseId] identifies it across loads. */
open class CombinedFeedUiItem(
    @SerializedName("id") val baseId: Long = 0L,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = ""
)
