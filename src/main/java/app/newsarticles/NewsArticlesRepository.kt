/*
 * Fetches one page of an organization's news articles through the API and maps them for the news
 * list.
 */
package app.newsarticles

import app.common.Resource
import com.branelor.media.news.ui.model.NewsUI
import newsmapping.NewsArticleMapperImpl
import q3.getResource

/** The organization's news articles, mapped for the news list. */
class NewsArticlesRepository(private val api: NewsArticlesApi, private val mapper: NewsArticleMapperImpl) {

    /**
     * A success with no body or no articles maps an empty list, and an Error keeps its message and
     * code; any other state becomes a bare Error.
     */
    suspend fun getNewsArticles(parentOrgId: Long, categoryId: Long?, page: Int, pageSize: Int): Resource<List<NewsUI>> =
        when (val result = getResource { api.getNewsArticles(parentOrgId, categoryId, page, pageSize) }) {
            is Resource.Success -> Resource.Success(mapper.map(result.data?.articles.orEmpty()))
            is Resource.Error -> Resource.Error(error = result.error, code = result.code)
            else -> Resource.Error()
        }
}
