/*
 * The when has only an else branch, so every id gives a ProfileService created from the provided
 * Retrofit, passed through Preconditions' not-null check.
 */
package profileservice

import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions
import profile.ProfileService
import retrofit2.Retrofit

/** Factory whose [id] selects the binding that [get] provides. */
class ProfileServiceFactory(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> Preconditions.checkNotNullFromProvides((dependency.get() as Retrofit).create(ProfileService::class.java))
    }
}
