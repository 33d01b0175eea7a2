package newsui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.coreui.NavigationViewModel
import app.ui.observers.CombinedFeedToNewsDetailsAction
import common.UiState
import com.branelor.georgetownsc.R
import com.branelor.media.news.ui.model.NewsUI
import app.di.Feed
import menu.FeedItem
import newsusecase.NewsArticlesUseCase

/** The organization's news articles, page by page, of the category chosen among the section's. */
class NewsViewModel(feed: Feed, val dataSource: NewsArticlesUseCase) : NavigationViewModel() {
    init {
        dataSource.parentOrgId = feed.organizationId
    }

    /** Pages of 20 articles. */
    val news: LiveData<PagedList<NewsUI>> = LivePagedListBuilder(
        dataSource,
        PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build()
    ).build()

    /** The section's categories. */
    val feedItems = MutableLiveData<List<FeedItem>>()

    /** The chosen category (none: every article); each choice reloads the list. */
    val selectedFilter = MutableLiveData<FeedItem?>()

    /** The list's state (ScreenObserver(7)): loading until the adapter shows the articles. */
    val uiState = MutableLiveData<UiState>(UiState.Loading)

    /** The article last opened, which the list scrolls to once it shows (ScreenObserver(7)); none by default. */
    val selectedNews = MutableLiveData<SelectedNews?>()

    data class SelectedNews(val newsId: Long)

    fun applyFilter(filter: FeedItem?) {
        uiState.value = UiState.Loading
        selectedFilter.value = filter
    }

    /** A null or unknown id clears the category. */
    fun selectCategory(id: Long?) = applyFilter(feedItems.value?.firstOrNull { it.id == id })

    fun openArticle(article: NewsUI) {
        selectedNews.value = SelectedNews(article.baseId)
        navigate(CombinedFeedToNewsDetailsAction(article, R.id.action_newsFragment_to_newsDetailsFragment))
    }
}
