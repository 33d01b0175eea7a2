/*
 * Builds a MessageThread from its repository and defaults providers.
 */
package threading

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the MessageThread from its providers. */
class MessageThreadFactory(val repository: Provider<*>, val defaults: Provider<*>, val id: Int) : Factory<MessageThread> {
    /**
     * Both providers are asked anew on every call.
     */
    override fun get(): MessageThread = MessageThread(repository.get(), defaults.get())
}
