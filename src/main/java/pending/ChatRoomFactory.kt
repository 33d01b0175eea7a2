/*
 * Each get reads the four providers and passes their values straight into a new ChatRoom; module
 * is held but never read.
 */
package pending

import dagger.internal.Factory
import javax.inject.Provider
import rooms.ChatRoom

/** Builds the ChatRoom from its providers. */
class ChatRoomFactory(val module: Any, val source: Provider<*>, val userRepository: Provider<*>, val schoolId: Provider<Int>, val roomClient: Provider<*>) : Factory<ChatRoom> {
    override fun get(): ChatRoom = ChatRoom(source.get(), userRepository.get(), schoolId.get(), roomClient.get())
}
