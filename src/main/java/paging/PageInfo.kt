package paging

import com.google.gson.annotations.SerializedName

/**
 * The page counts of a paged answer (page_info); both may be missing.
 */
data class PageInfo(
    @SerializedName(value = "total_count", alternate = ["totalCount"])
    val totalCount: Int? = null,
    @SerializedName(value = "total_pages", alternate = ["totalPages"])
    val totalPages: Int? = null
)
