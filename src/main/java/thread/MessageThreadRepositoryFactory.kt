/*
 * Dagger factory that builds a new MessageThreadRepository each time get is called.
 */
package thread

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the MessageThreadRepository from its providers. */
class MessageThreadRepositoryFactory(val api: Provider<*>, val messagesListDao: Provider<*>, val sync: Provider<*>, val source: Provider<*>, val userRepository: Provider<*>, val localSource: Provider<*>, val settings: Provider<*>) : Factory<MessageThreadRepository> {
    /**
     * Each provider is asked once per call, in constructor order, and its value is passed on as
     * Any?.
     */
    override fun get(): MessageThreadRepository = MessageThreadRepository(api.get(), messagesListDao.get(), sync.get(), source.get(), userRepository.get(), localSource.get(), settings.get())
}
