/*
 * Creates a new ClassesLocalSource on each get call, passing each provider's current value to the
 * constructor.
 */
package classroom

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the ClassesLocalSource from its providers. */
class ClassesLocalSourceFactory(val schoolId: Provider<Int>, val roomsInfoApi: Provider<*>, val grade: Provider<*>, val analytics: Provider<*>, val settings: Provider<*>) : Factory<ClassesLocalSource> {
    /**
     * No instance is kept, so two calls give two separate sources.
     */
    override fun get(): ClassesLocalSource = ClassesLocalSource(schoolId.get(), roomsInfoApi.get(), grade.get(), analytics.get(), settings.get())
}
