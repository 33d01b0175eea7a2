/*
 * Each get builds new SharedResources from the client provider alone; module, analytics, headers
 * and hook are held but never read.
 */
package resources

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import resources.SharedResources

/** Builds the SharedResources from its providers. */
class SharedResourcesFactory(val module: Any, val client: Provider<OkHttpClient>, val analytics: Provider<*>, val headers: Provider<*>, val hook: Provider<*>) : Factory<SharedResources> {
    override fun get(): SharedResources = SharedResources(client.get())
}
