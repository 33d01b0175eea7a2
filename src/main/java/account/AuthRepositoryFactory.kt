/*
 * Lets Dagger obtain an AuthRepository: each get call pulls a UserRepository from its provider and
 * wraps it.
 */
package account

import dagger.internal.Factory
import javax.inject.Provider
import token.UserRepository

/** Builds the AuthRepository from its providers. */
class AuthRepositoryFactory(val userRepository: Provider<UserRepository>) : Factory<AuthRepository> {
    /**
     * Nothing is cached here, so two calls give two AuthRepository objects.
     */
    override fun get(): AuthRepository = AuthRepository(userRepository.get())
}
