/*
 * Each get builds a new Retrofit from the url and Gson providers, read at that moment, on its own
 * plain OkHttpClient.
 */
package authclient

import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import headers.RequestHeaders
import token.TokenStore
import transport.ClientHook

/** Builds the auth Retrofit whose base URL is the "auth_url" setting. */
class AuthRetrofitFactory(val module: Any, val url: Provider<String>, val gson: Provider<Gson>, val tokenStore: Provider<TokenStore>, val headers: Provider<RequestHeaders>, val hook: Provider<ClientHook>) : Factory<Retrofit> {
    /**
     * Retrofit's baseUrl requires a URL whose path ends in "/"; otherwise the builder throws.
     */
    override fun get(): Retrofit = Retrofit.Builder().baseUrl(url.get()).client(OkHttpClient()).addConverterFactory(GsonConverterFactory.create(gson.get())).build()
}
