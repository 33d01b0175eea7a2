package mediaapi

import javax.inject.Provider
import retrofit2.Retrofit

/** The media service of [kind] from [module] over [retrofit]; kind 2 is FormsApi, 3 PagesApi. */
class MediaServiceFactory<T>(
    private val module: MediaApiModule,
    private val retrofit: Provider<Retrofit>,
    private val kind: Int
) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (kind) {
        2 -> module.provideFormsApi(retrofit.get()) as T
        3 -> module.providePagesApi(retrofit.get()) as T
        else -> throw AssertionError(kind)
    }
}
