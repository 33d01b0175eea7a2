package mediaapi

import javax.inject.Provider
import retrofit2.Retrofit

/** The media service of [kind] from [module] over [retrofit]; kind 3 is PagesApi. */
class MediaServiceFactory<T>(
    private val module: MediaApiModule,
    private val retrofit: Provider<Retrofit>,
    private val kind: Int
) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (kind) {
        3 -> module.providePagesApi(retrofit.get()) as T
        else -> throw AssertionError(kind)
    }
}
