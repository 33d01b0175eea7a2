/*
 * Navigation direction from the messages thread screen to its members screen. Each read of
 * arguments builds a new Bundle that holds the thread id under the "threadId" key.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R

data class ToMessagesThreadMembersAction(
    val threadId: String,
) : NavDirections {

    override val actionId: Int get() = R.id.action_messages_thread_fragment_to_messages_thread_members_fragment

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("threadId", this@ToMessagesThreadMembersAction.threadId)
        }
    }

    override fun toString(): String =
        "ActionMessagesThreadFragmentToMessagesThreadMembersFragment(threadId=" + threadId + ")"
}
