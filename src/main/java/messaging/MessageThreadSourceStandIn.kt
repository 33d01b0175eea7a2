package messaging

import androidx.lifecycle.MutableLiveData
import app.chat.models.MessageThread

/**
 * Placeholder for MessageThreadSource, which the app does not have: the members
 * app.ui.live.ObserverDispatcher(9) reads (a thread paired with its items). No screen creates one.
 */
abstract class MessageThreadSource {
    abstract class CombinedThreadLiveData : MutableLiveData<Pair<MessageThread?, List<Any>>>() {
        abstract var thread: MessageThread?
        abstract val items: List<Any>?
    }
}
