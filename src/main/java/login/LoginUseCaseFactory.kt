/*
 * Builds a new LoginUseCase on each get.
 */
package login

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the LoginUseCase from its providers. */
class LoginUseCaseFactory(val classesService: Provider<*>, val classesRepository: Provider<*>, val defaults: Provider<*>, val id: Int) : Factory<LoginUseCase> {
    /**
     * Calls each provider once per get, in argument order.
     */
    override fun get(): LoginUseCase = LoginUseCase(classesService.get(), classesRepository.get(), defaults.get())
}
