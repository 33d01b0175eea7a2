package pages.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the pages.json list: its content is an address to open or the page's HTML.
 */
data class Page(
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String = ""
)
