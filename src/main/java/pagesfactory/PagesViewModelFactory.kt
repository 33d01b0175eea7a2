package pagesfactory

import app.di.Feed
import javax.inject.Provider
import pagesdata.PagesRepository
import pagesui.PagesViewModel

/** The pages screen's view model; [kind] 1 is the only one. */
class PagesViewModelFactory(
    private val repository: Provider<PagesRepository>,
    private val feed: Provider<Feed>,
    private val kind: Int
) : Provider<PagesViewModel> {
    override fun get() = PagesViewModel(repository.get(), feed.get())
}
