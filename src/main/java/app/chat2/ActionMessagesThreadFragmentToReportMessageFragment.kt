/*
 * Carries the navigation action that opens the report screen, holding the message and an optional
 * thread. Each time arguments is read, both values are packed into a new Bundle under the keys
 * "item" and "thread". Equality, hashing and toString all use both values.
 */
package app.chat2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.georgetownsc.R
import java.io.Serializable

class ActionMessagesThreadFragmentToReportMessageFragment(
    val item: MessageUI,
    val thread: ThreadUI?,
) : NavDirections {
    override val actionId: Int = R.id.action_messages_thread_fragment_to_reportMessageFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // The message is stored as Parcelable if its class allows that, and as
                // Serializable otherwise. A class that is neither makes this getter throw when
                // arguments is read, not when the object is built.
                Parcelable::class.java.isAssignableFrom(MessageUI::class.java) -> result.putParcelable("item", this.item as Parcelable)
                Serializable::class.java.isAssignableFrom(MessageUI::class.java) -> result.putSerializable("item", this.item as Serializable)
                else -> throw UnsupportedOperationException(MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            when {
                // A null thread is still stored under "thread". If ThreadUI were neither
                // Parcelable nor Serializable, the key would be left out without any error, unlike
                // the message.
                Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) -> result.putParcelable("thread", this.thread as Parcelable?)
                Serializable::class.java.isAssignableFrom(ThreadUI::class.java) -> result.putSerializable("thread", this.thread as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as app.chat2.ActionMessagesThreadFragmentToReportMessageFragment
        if (item != other.item) return false
        if (thread != other.thread) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Uses the usual 31-multiplier combination, and a null thread contributes 0.
        result = 31 * result + (thread?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionMessagesThreadFragmentToReportMessageFragment(item=$item, thread=$thread)"
}
