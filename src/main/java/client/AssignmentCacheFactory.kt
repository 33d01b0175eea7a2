package client

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

/** Builds the HTTP client of the classes and messages Retrofits from the user's client. */
class AssignmentCacheFactory(val module: Any, val analytics: Provider<*>, val headers: Provider<*>, val hook: Provider<*>, val client: Provider<OkHttpClient>) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient = client.get().newBuilder().build()
}
