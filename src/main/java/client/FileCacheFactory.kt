package client

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

/** Builds the HTTP client of the chat Retrofit from the user's client. */
class FileCacheFactory(val module: Any, val eventTracker: Provider<*>, val headers: Provider<*>, val hook: Provider<*>, val client: Provider<OkHttpClient>) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient = client.get().newBuilder().build()
}
