/*
 * Creates a new Gradebook on each get from its providers.
 */
package gradebook

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the Gradebook from its providers. */
class GradebookFactory(val notifications: Provider<*>, val cache: Provider<*>, val defaults: Provider<*>, val organizationId: Provider<Long>, val id: Int) : Factory<Gradebook> {
    /**
     * Calls each provider once per get, in argument order.
     */
    override fun get(): Gradebook = Gradebook(notifications.get(), cache.get(), defaults.get(), organizationId.get())
}
