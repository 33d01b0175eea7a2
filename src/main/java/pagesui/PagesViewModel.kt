package pagesui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coreui.NavigationViewModel
import id.Feed
import pages.model.Page
import pagesdata.PagesRepository

/** The pages section: the section's page, once the pages are loaded. */
class PagesViewModel(val repository: PagesRepository, val feed: Feed) : NavigationViewModel() {
    private val pageLiveData = MutableLiveData<Page>()

    /** The page the screen shows: the first of the section's pages. */
    val page: LiveData<Page> get() = pageLiveData

    fun onPagesLoaded(pages: List<Page>) {
        pages.firstOrNull()?.let { pageLiveData.value = it }
    }
}
