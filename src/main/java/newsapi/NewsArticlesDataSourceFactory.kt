package newsapi

import app.newsarticles.NewsArticlesApi
import app.newsarticles.NewsArticlesRepository
import javax.inject.Provider
import newsmapping.NewsArticleMapperImpl

/** The news articles' repository over [api] and [mapper]; [kind] 0 is the only one. */
class NewsArticlesDataSourceFactory(
    private val api: Provider<NewsArticlesApi>,
    private val mapper: Provider<NewsArticleMapperImpl>,
    private val kind: Int
) : Provider<NewsArticlesRepository> {
    override fun get() = NewsArticlesRepository(api.get(), mapper.get())
}
