package newsusecase

import androidx.paging.DataSource
import app.common.Resource
import app.newsarticles.NewsArticlesRepository
import com.branelor.media.news.ui.model.NewsUI
import kotlinx.coroutines.runBlocking
import menu.FeedItem
import paging.NumberedPages
import newsmapper.NewsCategoryMapper

/**
 * The pages of the organization [parentOrgId]'s news articles of the category [teamId] (null: all),
 * numbered from 1. [refresh] loads them again; [state] is the answer of the latest load.
 */
class NewsArticlesUseCase(private val repository: NewsArticlesRepository, private val mapper: NewsCategoryMapper) :
    DataSource.Factory<Int, NewsUI>() {
    var parentOrgId = 0L
    var teamId: Long? = null

    @Volatile
    var state: Resource<List<NewsUI>> = Resource.SendingState()
        private set

    private var latest: NumberedPages<NewsUI>? = null

    override fun create(): DataSource<Int, NewsUI> = NumberedPages(::load).also { latest = it }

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
