package messaging

import androidx.lifecycle.MutableLiveData
import app.chat.models.MessageThread

/**
 * TEMPORARY stand-in for MessageThreadSource, which is not in the tree: the members
 * app.ui.live.ObserverDispatcher(9) reads (a thread paired with its items). Drop this file from
 * build/sources/livefeed.txt (and delete it) when the real source is written.
 */
abstract class MessageThreadSource {
    abstract class CombinedThreadLiveData : MutableLiveData<Pair<MessageThread?, List<Any>>>() {
        abstract var thread: MessageThread?
        abstract val items: List<Any>?
    }
}
