package pending

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

/** Builds the HTTP client of the chat rooms. */
class PendingClientFactory(val module: Any, val userRepository: Provider<*>, val headers: Provider<*>, val hook: Provider<*>) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient = OkHttpClient.Builder().build()
}
