package resources

import okhttp3.OkHttpClient

/** App-wide resources that outlive a screen; [resource] is released when the main screen goes. */
class SharedResources(client: OkHttpClient) {

    val resource: HttpResource? = HttpResource(client)

    /** The shared HTTP client; [release] closes its idle connections. */
    class HttpResource(val client: OkHttpClient) {
        fun release() {
            client.connectionPool.evictAll()
        }
    }
}
