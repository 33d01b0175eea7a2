/*
 * Each get reads the URL, client and user repository providers, in that order, into a new
 * ChatRoomSource.
 */
package rooms

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the ChatRoomSource from its providers. */
class ChatRoomSourceFactory(val badgesUrl: Provider<String>, val client: Provider<*>, val userRepository: Provider<*>) : Factory<ChatRoomSource> {
    override fun get(): ChatRoomSource = ChatRoomSource(badgesUrl.get(), client.get(), userRepository.get())
}
