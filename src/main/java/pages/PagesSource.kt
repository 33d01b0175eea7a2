package pages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import pages.model.Page
import pagesdata.PagesRepository

/** The pages section's list: each collection of [flow] loads the pages once from [repository]. */
class PagesSource(private val repository: PagesRepository) {
    val flow: Flow<List<Page>> = flow { emit(repository.fetchPages()) }
}
