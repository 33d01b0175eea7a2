/*
 * Creates a new ClassesService on each get call, reading every provider anew and passing the five
 * values in constructor order: analytics, classesApi, defaults, scope, pushToken.
 */
package converter

import dagger.internal.Factory
import javax.inject.Provider
import classes.ClassesService

/** Builds the ClassesService from its providers. */
class ClassesServiceFactory(val analytics: Provider<*>, val classesApi: Provider<*>, val defaults: Provider<*>, val scope: Provider<*>, val pushToken: Provider<*>, val id: Int) : Factory<ClassesService> {
    override fun get(): ClassesService = ClassesService(analytics.get(), classesApi.get(), defaults.get(), scope.get(), pushToken.get())
}
