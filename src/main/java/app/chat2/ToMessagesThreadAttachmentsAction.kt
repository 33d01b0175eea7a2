/*
 * Navigation direction from the messages thread screen to its attachments screen. Each read of
 * arguments builds a new Bundle that holds the thread id under the "threadId" key.
 */
package app.chat2

import android.os.Bundle
import com.branelor.georgetownsc.R
import androidx.navigation.NavDirections

data class ToMessagesThreadAttachmentsAction(
    val threadId: String,
) : NavDirections {

    override val actionId: Int get() = R.id.action_message_thread_fragment_to_messagesThreadAttachmentsFragment

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("threadId", this@ToMessagesThreadAttachmentsAction.threadId)
        }
    }

    override fun toString(): String =
        "ActionMessageThreadFragmentToMessagesThreadAttachmentsFragment(threadId=" + threadId + ")"

}
