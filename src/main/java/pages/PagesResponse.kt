package pages

import bp.c_2
import pages.model.Page

/**
 * pages is nullable and defaults to null, so callers must handle its absence.
 */
data class PagesResponse(
    @field:c_2("pages")
    val pages: List<Page>? = null,
)
