/*
 * A Retrofit interface that fetches one page of news articles, and the JSON wrapper that page is
 * parsed into.
 */
package app.newsarticles

import com.google.gson.annotations.SerializedName
import feedmodel.CombinedFeedUiItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The organization's news articles, page by page, of one category or of all. */
interface NewsArticlesApi {

    /**
     * Retrofit leaves out a null categoryId, so the request then covers all categories.
     */
    @GET("v2/p/{parent_organization_id}/news_articles.json")
    suspend fun getNewsArticles(
        @Path("parent_organization_id") parentOrgId: Long,
        @Query("category_id") categoryId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<NewsArticlesPage>
}

/**
 * Stays null when the response has no news_articles field, so callers must handle null as well as
 * an empty list.
 */
data class NewsArticlesPage(@SerializedName("news_articles") val articles: List<CombinedFeedUiItem>? = null)
