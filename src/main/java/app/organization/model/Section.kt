package app.organization.model

import com.google.gson.annotations.SerializedName
import menu.FeedItem

/** One section of a school, such as its news or its events, with the filters its list offers. */
data class Section(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: SectionType = SectionType.HOME,
    @SerializedName("filters") private val filterList: List<FeedItem>? = null,
    /** The page a forms section opens. */
    @SerializedName("url") val url: String? = null,
    /** The icon of a forms v2 entry. */
    @SerializedName("icon") val icon: String? = null
) {
    val sectionName: String get() = name
    val filters: List<FeedItem> get() = filterList.orEmpty()
}
