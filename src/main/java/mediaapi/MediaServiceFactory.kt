package mediaapi

import javax.inject.Provider
import retrofit2.Retrofit

/** The media service of [kind] from [module] over [retrofit]; kind 1 is EventApiWrapper, 2 FormsApi, 3 PagesApi. */
class MediaServiceFactory<T>(
    private val module: MediaApiModule,
    private val retrofit: Provider<Retrofit>,
    private val kind: Int
) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (kind) {
        1 -> module.provideEventApi(retrofit.get()) as T
        2 -> module.provideFormsApi(retrofit.get()) as T
        3 -> module.providePagesApi(retrofit.get()) as T
        else -> throw AssertionError(kind)
    }
}
