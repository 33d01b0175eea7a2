/*
 * Navigation directions that open the thread screen from the messages list, passing the ThreadUI
 * in the arguments under the key "thread".
 */
package app.chat2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.georgetownsc.R
import java.io.Serializable

data class OpenThreadAction(val thread : ThreadUI): NavDirections
{

    override val actionId : Int get() = R.id.action_messagesFragment_to_messagesThreadFragment
    override val arguments : Bundle get() = Bundle().apply {
        // The bundle is rebuilt on each read of arguments. Parcelable is checked before
        // Serializable, and a ThreadUI that implements neither makes that read throw.
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            putParcelable("thread", thread as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            putSerializable("thread", thread as Serializable)
        } else {
            throw java.lang.UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString(): String = "ActionMessagesFragmentToMessagesThreadFragment(thread=$thread)"
}
