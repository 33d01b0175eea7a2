/*
 * Supplies, by id, a coroutine scope, the chat API URL from ManagerFunctions, or an AuthApi,
 * DiningApi or ClassInfoApi created from Retrofit. Each get creates its result anew, so id 0 hands
 * out a new scope with its own job on every call.
 */
package app.di

import app.auth.AuthApi
import classinfo.ClassInfoApi
import dining.DiningApi
import manager.ManagerFunctions

/** Factory whose [id] selects the binding that [get] provides from [dependency]. */
class NetworkProvider(
    @JvmField val module: Any,
    @JvmField val dependency: javax.inject.Provider<*>,
    @JvmField val id: Int,
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? {
        val dependency = this.dependency
        return when (id) {
            0 -> {
                // Id 0 expects a CoroutineDispatcher dependency while the API branches expect a Retrofit, so a
                // mismatched pairing fails at the cast.
                val dispatcher = dependency.get() as kotlinx.coroutines.CoroutineDispatcher
                // A SupervisorJob with no parent means one failed child coroutine does not cancel
                // the scope or its siblings, and the scope lasts until it is cancelled explicitly.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob(null).plus(dispatcher))
            }

            1 -> {
                val managerFunctions = dependency.get() as ManagerFunctions
                // Returns getChatApiUrl's value unchanged.
                managerFunctions.getChatApiUrl()
            }

            2 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(AuthApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            3 -> {
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(DiningApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }

            else -> {
                // Ids 4 and above, and negative ids, reach this branch.
                val retrofit = dependency.get() as retrofit2.Retrofit
                val api = retrofit.create(ClassInfoApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
        }
    }
}
