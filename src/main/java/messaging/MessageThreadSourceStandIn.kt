package messaging

import androidx.lifecycle.MutableLiveData
import app.chat.models.MessageThread

/**
 * Placeholder for MessageThreadSource, which is not in the tree: the members
 * app.ui.live.ObserverDispatcher(9) reads (a thread paired with its items). It is a placeholder
 * that no screen creates: no line of the source tree describes its screen.
 */
abstract class MessageThreadSource {
    abstract class CombinedThreadLiveData : MutableLiveData<Pair<MessageThread?, List<Any>>>() {
        abstract var thread: MessageThread?
        abstract val items: List<Any>?
    }
}
