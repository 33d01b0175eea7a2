/*
 * Dagger factory giving a fresh UserRepository per get, built from five providers.
 */
package token

import dagger.internal.Factory
import javax.inject.Provider
import app.auth.AuthApi
import app.common.SharedPreferencesManager

/** Builds the UserRepository from its providers. */
class UserRepositoryFactory(val schoolId: Provider<Int>, val authApi: Provider<AuthApi>, val dispatcher: Provider<*>, val tokenStore: Provider<TokenStore>, val settings: Provider<SharedPreferencesManager>) : Factory<UserRepository> {
    /**
     * Providers are read in constructor order; the dispatcher stays untyped because UserRepository
     * takes it as Any?.
     */
    override fun get(): UserRepository = UserRepository(schoolId.get(), authApi.get(), dispatcher.get(), tokenStore.get(), settings.get())
}
