/*
 * Each get reads the feed and use case providers and builds a new NewsViewModel, returned as a
 * plain ViewModel.
 */
package newsui

import androidx.lifecycle.ViewModel
import app.di.Feed
import javax.inject.Provider
import newsusecase.NewsArticlesUseCase

/** The news screen's view model. */
class NewsViewModel_Factory(
    private val feed: Provider<Feed>,
    private val useCase: Provider<NewsArticlesUseCase>
) : Provider<ViewModel> {
    override fun get(): ViewModel = NewsViewModel(feed.get(), useCase.get())
}
