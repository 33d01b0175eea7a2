/*
 * Each get reads all four providers and hands their values, in order, to a new MessageSender.
 */
package messaging

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the MessageSender from its providers. */
class MessageSenderFactory(val chatApi: Provider<*>, val workerStore: Provider<*>, val settings: Provider<*>, val scope: Provider<*>) : Factory<MessageSender> {
    override fun get(): MessageSender = MessageSender(chatApi.get(), workerStore.get(), settings.get(), scope.get())
}
