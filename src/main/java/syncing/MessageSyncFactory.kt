package syncing

import dagger.internal.Factory
import javax.inject.Provider
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import sync.MessageSync

/** Factory whose [id] selects the binding that [get] provides. */
class MessageSyncFactory(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> MessageSync(dependency.get() as MessagesListDB)
    }
}
