/*
 * Each get builds a new Retrofit with the provided base URL, OkHttpClient and a Gson converter
 * over the provided Gson; module and id are held but not read.
 */
package profileclient

import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the Retrofit from its providers. */
class ProfileRetrofitFactory(val module: Any, val url: Provider<String>, val gson: Provider<Gson>, val client: Provider<OkHttpClient>, val id: Int) : Factory<Retrofit> {
    override fun get(): Retrofit = Retrofit.Builder().baseUrl(url.get()).client(client.get()).addConverterFactory(GsonConverterFactory.create(gson.get())).build()
}
