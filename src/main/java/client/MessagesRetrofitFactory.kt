/*
 * Assembles a Retrofit from the provided base URL, HTTP client and Gson, so request and response
 * bodies are converted by that Gson.
 */
package client

import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the Retrofit whose base URL is the "chat_url" setting. */
class MessagesRetrofitFactory(val module: Any, val gson: Provider<Gson>, val url: Provider<String>, val client: Provider<OkHttpClient>) : Factory<Retrofit> {
    /**
     * Retrofit's baseUrl throws when the string cannot be parsed, or when the URL has a path that
     * does not end in a slash.
     */
    override fun get(): Retrofit = Retrofit.Builder().baseUrl(url.get()).client(client.get()).addConverterFactory(GsonConverterFactory.create(gson.get())).build()
}
