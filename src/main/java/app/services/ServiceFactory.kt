/*
 * On each get call, turns the value from the provider into a dependency. Kind 0 creates the
 * MessagesThreadAPI Retrofit service, kind 1 returns the dao from a BlackHatDb, and every other
 * kind creates the RoomsInfoApi service.
 */
package app.services

import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import dagger.internal.Preconditions
import feature.FeatureModule as DatabaseModule
import javax.inject.Provider
import app.chat.MessagesThreadAPI
import service.ServiceModule as NetworkModule
import retrofit2.Retrofit
import rooms.RoomsInfoApi

// Provides one of three dependencies; kind selects which one is built.
class ServiceFactory(
    val arg: Any?,
    val provider: Provider<*>,
    val kind: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> {
                // If arg has a different type, this cast throws ClassCastException before anything
                // is built.
                val module = arg as NetworkModule
                // For any kind other than 1, the provider must supply a Retrofit, or this cast
                // throws.
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(MessagesThreadAPI::class.java)
                // Throws NullPointerException if create returned null, instead of handing out
                // null.
                Preconditions.checkNotNullFromProvides(service)
                service
            }
            1 -> {
                val module = arg as DatabaseModule
                val db = provider.get() as BlackHatDb
                val dao = db.dao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            else -> {
                val module = arg as NetworkModule
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(RoomsInfoApi::class.java)
                Preconditions.checkNotNullFromProvides(service)
                service
            }
        }
    }
}
