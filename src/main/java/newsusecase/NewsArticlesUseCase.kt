package newsusecase

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.common.Resource
import app.newsarticles.NewsArticlesRepository
import com.branelor.media.news.ui.model.NewsUI
import kotlinx.coroutines.runBlocking
import menu.FeedItem
import newsmapper.NewsArticlesMapper

/**
 * The pages of the organization [parentOrgId]'s news articles of the category [teamId] (null: all),
 * numbered from 1. [refresh] loads them again; [state] is the answer of the latest load.
 */
class NewsArticlesUseCase(private val repository: NewsArticlesRepository, private val mapper: NewsArticlesMapper) :
    DataSource.Factory<Int, NewsUI>() {
    var parentOrgId = 0L
    var teamId: Long? = null

    @Volatile
    var state: Resource<List<NewsUI>> = Resource.SendingState()
        private set

    private var latest: NewsPages? = null

    override fun create(): DataSource<Int, NewsUI> = NewsPages(this).also { latest = it }

    fun refresh() {
        latest?.invalidate()
    }

    fun mapCategories(categories: List<FeedItem>) = mapper.mapCategories(categories)

    /** Runs on the paging executor, so it waits for the page; null when the load failed. */
    fun load(page: Int, pageSize: Int): List<NewsUI>? {
        state = runBlocking { repository.getNewsArticles(parentOrgId, teamId, page, pageSize) }
        return (state as? Resource.Success)?.data
    }
}

/** One generation of the articles' pages; a failed load leaves the list as it is. */
class NewsPages(private val useCase: NewsArticlesUseCase) : PageKeyedDataSource<Int, NewsUI>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, NewsUI>) {
        val items = useCase.load(1, params.requestedLoadSize) ?: return
        callback.onResult(items, null, if (items.size < params.requestedLoadSize) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, NewsUI>) {
        val items = useCase.load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(items, if (items.size < params.requestedLoadSize) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, NewsUI>) = Unit
}
