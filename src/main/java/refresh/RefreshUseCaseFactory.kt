/*
 * Each get passes the two providers' current values into a new RefreshUseCase; id is held but not
 * read.
 */
package refresh

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the RefreshUseCase from its providers. */
class RefreshUseCaseFactory(val classesRepository: Provider<*>, val defaults: Provider<*>, val id: Int) : Factory<RefreshUseCase> {
    override fun get(): RefreshUseCase = RefreshUseCase(classesRepository.get(), defaults.get())
}
