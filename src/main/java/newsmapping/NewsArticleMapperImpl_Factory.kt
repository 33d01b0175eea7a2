/*
 * Wraps each feed item in a NewsUI row in the same order. The factory returns a new mapper on each
 * get, and its InstanceHolder keeps one shared factory.
 */
package newsmapping

import com.branelor.media.news.ui.model.NewsUI
import feedmodel.CombinedFeedUiItem
import javax.inject.Provider

/** Maps the backend's articles to the news list's rows. */
class NewsArticleMapperImpl {
    fun map(articles: List<CombinedFeedUiItem>): List<NewsUI> = articles.map { NewsUI(it) }
}

class NewsArticleMapperImpl_Factory : Provider<NewsArticleMapperImpl> {
    override fun get() = NewsArticleMapperImpl()

    object InstanceHolder {
        @JvmField
        val INSTANCE = NewsArticleMapperImpl_Factory()
    }
}
