package attachments

import app.newsarticles.NewsArticlesRepository
import javax.inject.Provider
import newsmapper.NewsArticlesMapper
import newsusecase.NewsArticlesUseCase

/**
 * Builds one of the objects made from two providers, chosen by [kind] (the merged factory that
 * app.providers.bindings.IndexedProvider also copies); kind 3 is the news articles' use case. The
 * other kinds join with their screens.
 */
class MultiFactory(private val first: Provider<*>, private val second: Provider<*>, private val kind: Int) : Provider<Any> {
    override fun get(): Any = when (kind) {
        3 -> NewsArticlesUseCase(first.get() as NewsArticlesRepository, second.get() as NewsArticlesMapper)
        else -> throw AssertionError(kind)
    }
}
