/*
 * Supplies one of four values chosen by id: the organization id from ManagerFunctions, an auth URL
 * from SharedPreferencesManager, or a FilesApi or ScoresSchedulesApi created from Retrofit. Each
 * get fetches the dependency again and casts it, so the provider passed in must supply the type
 * its id expects, or the cast throws ClassCastException.
 */
package app.di

import app.scoresschedules.ScoresSchedulesApi
import files.FilesApi
import manager.ManagerFunctions
import app.common.SharedPreferencesManager

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class AuxiliaryProvider(
    @JvmField val module: Any,
    @JvmField val dependency: javax.inject.Provider<*>,
    @JvmField val id: Int,
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val managerFunctions = dependency.get() as ManagerFunctions
                managerFunctions.getOrganizationId()
            }

            1 -> {
                val sharedPreferencesManager = dependency.get() as SharedPreferencesManager
                val buildUrl = sharedPreferencesManager.backendUrl
                // The !! throws NullPointerException if getString returns null.
                var storedUrl: String? = sharedPreferencesManager.getString("auth_url", buildUrl)
                // An empty stored value becomes null, so the second read below gets buildUrl as
                // its default instead of the empty string.
                if (storedUrl!!.length <= 0) {
                    storedUrl = null
                }
                sharedPreferencesManager.getString("auth_url", storedUrl ?: buildUrl)
            }

            2 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(FilesApi::class.java)
                // Dagger's check throws NullPointerException if create returned null.
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            else -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                // Any id other than 0, 1 or 2 reaches this branch, so an unknown id yields this
                // API instead of failing.
                val api = retrofit.create(ScoresSchedulesApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
        }
    }
}
