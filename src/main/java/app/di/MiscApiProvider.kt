/*
 * Supplies, by id, an ApplicationApi, NewsArticlesApi or BehaviorApi created from Retrofit, or a
 * base URL string read from SharedPreferencesManager. Ids 1 and 2 both go through getBaseUrl,
 * which checks the same id again to choose the preference key. So the key each id reads is decided
 * in getBaseUrl, not in get.
 */
package app.di

import app.newsarticles.NewsArticlesApi
import application.ApplicationApi
import behavior.BehaviorApi
import app.common.SharedPreferencesManager

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class MiscApiProvider(
    @JvmField val module: Any,
    @JvmField val dependency: javax.inject.Provider<*>,
    @JvmField val id: Int,
) : dagger.internal.Factory<Any?> {

    /**
     * Only id 1 reads "badges_url". Every other id reads "chat_url", which defaults to the
     * backend URL.
     */
    fun getBaseUrl(): String? {
        val dependency = this.dependency
        return when (id) {
            1 -> {
                val sharedPreferencesManager = dependency.get() as SharedPreferencesManager
                // Plain concatenation inserts no slash: a backend URL B gives B followed directly
                // by "graphql".
                val buildUrl = sharedPreferencesManager.backendUrl + "graphql"
                val storedUrl = sharedPreferencesManager.getString("badges_url", buildUrl)
                // An empty stored value falls back to the built-in URL.
                val url = if (storedUrl.length > 0) storedUrl else null
                url ?: buildUrl
            }

            else -> {
                val sharedPreferencesManager = dependency.get() as SharedPreferencesManager
                // There is no emptiness check here, so whatever getString returns is passed on as
                // it is.
                sharedPreferencesManager.getString("chat_url", sharedPreferencesManager.backendUrl)
            }
        }
    }

    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(ApplicationApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            // Id 1 yields the badges URL, or backendUrl plus "graphql".
            1 -> getBaseUrl()

            // Id 2 reaches getBaseUrl's else branch and so yields the chat URL.
            2 -> getBaseUrl()

            3 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(NewsArticlesApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            else -> {
                // Ids 4 and above, and negative ids, reach this branch.
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(BehaviorApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
        }
    }
}
