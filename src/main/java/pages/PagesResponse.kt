/*
 * Gson body of the pages call; pages is null when the key is missing.
 */
package pages

import com.google.gson.annotations.SerializedName
import pages.model.Page

data class PagesResponse(
    @field:SerializedName("pages")
    val pages: List<Page>? = null,
)
