package pagesdata

import pages.PagesApi
import pages.model.Page

/** The school's pages, read through PagesApi (PagesFragmentSubcomponent builds one per screen). */
class PagesRepository(private val api: PagesApi) {
    /** The school and the section whose pages are read; the pages screen sets them. */
    var schoolId = 0L
    var sectionId = 0L

    /** A response without a body or without pages gives no pages. */
    suspend fun fetchPages(): List<Page> = api.fetchPages(schoolId, sectionId).body()?.pages.orEmpty()
}
