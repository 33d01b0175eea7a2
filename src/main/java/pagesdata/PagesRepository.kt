package pagesdata

import pages.PagesApi
import pages.model.Page

/** The school's pages, read through PagesApi (PagesFragmentSubcomponent builds one per screen). */
class PagesRepository(private val api: PagesApi) {
    /** A response without a body or without pages gives no pages. */
    suspend fun fetchPages(): List<Page> = api.fetchPages().body()?.pages.orEmpty()
}
