/*
 * Dagger factory making a new UseCase from three providers on each get call.
 */
package usecase

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the UseCase from its providers. */
class UseCaseFactory(val first: Provider<*>, val second: Provider<*>, val defaults: Provider<*>, val id: Int) : Factory<UseCase> {
    override fun get(): UseCase = UseCase(first.get(), second.get(), defaults.get())
}
