package attachments

import app.newsarticles.NewsArticlesRepository
import attachmentmapping.AttachmentMapper
import javax.inject.Provider
import newsmapper.NewsCategoryMapper
import newsusecase.NewsArticlesUseCase
import uploads.UploadUseCase

/**
 * Builds one of the objects made from two providers, chosen by [kind] (the merged factory that
 * app.providers.bindings.IndexedProvider also copies); kind 0 is the attachments sheet's shared view
 * model, kind 3 the news articles' use case. The other kinds join with their screens.
 */
class MultiFactory(private val first: Provider<*>, private val second: Provider<*>, private val kind: Int) : Provider<Any> {
    override fun get(): Any = when (kind) {
        0 -> AttachingThreadSharedVM(first.get() as UploadUseCase, second.get() as AttachmentMapper)
        3 -> NewsArticlesUseCase(first.get() as NewsArticlesRepository, second.get() as NewsCategoryMapper)
        else -> throw AssertionError(kind)
    }
}
