package app.di

import app.scoresschedules.ScoresSchedulesApi
import files.FilesApi
import manager.ManagerFunctions
import preferences.SharedPreferencesManager

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class AuxiliaryProvider(
    @JvmField val module: Any,
    @JvmField val dependency: up.a_2<*>,
    @JvmField val id: Int,
) : qp.b_2<Any?> {

    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                val managerFunctions = dependency.get() as ManagerFunctions
                managerFunctions.getOrganizationId()
                3896L
            }

            1 -> {
                val sharedPreferencesManager = dependency.get() as SharedPreferencesManager
                val buildUrl = "https://auth.example/"
                // Example: with "auth_url" absent, both reads return the built-in URL. An empty
                // stored string is set to null so that the built-in URL becomes the second read's
                // default.
                var storedUrl: String? = sharedPreferencesManager.getString("auth_url", buildUrl)
                // The stored value must not be null here, since !! throws NullPointerException
                // otherwise.
                if (storedUrl!!.length <= 0) {
                    storedUrl = null
                }
                sharedPreferencesManager.getString("auth_url", storedUrl ?: buildUrl)
            }

            2 -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(FilesApi::class.java)
                ar.c_2.n(api)
                api
            }

            else -> {
                val retrofit = dependency.get() as du.g0_2
                val api = retrofit.b(ScoresSchedulesApi::class.java)
                ar.c_2.n(api)
                api
            }
        }
    }
}
