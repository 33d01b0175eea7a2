package pagesui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coreui.NavigationViewModel
import app.di.Feed
import pages.model.Page
import pagesdata.PagesRepository

/** The pages section: the section's pages, and the one shown (the first until a tab is picked). */
class PagesViewModel(val repository: PagesRepository, val feed: Feed) : NavigationViewModel() {
    private val pageLiveData = MutableLiveData<Page>()

    /** The page the screen shows: the first of the section's pages. */
    val page: LiveData<Page> get() = pageLiveData

    /** The section's pages, whose titles are the screen's tabs (ScreenObserver(8)). */
    val pages = MutableLiveData<List<Page>>()

    fun onPagesLoaded(pages: List<Page>) {
        this.pages.value = pages
        pages.firstOrNull()?.let { pageLiveData.value = it }
    }

    /** The page of the tab at [position]. */
    fun selectPage(position: Int) {
        pages.value?.getOrNull(position)?.let { pageLiveData.value = it }
    }
}
