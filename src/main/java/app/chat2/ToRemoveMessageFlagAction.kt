package app.chat2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R

/** Opens the sheet about a flagged message, which can take the flag off [messageId]. */
data class ToRemoveMessageFlagAction(
    val messageId: String,
) : NavDirections {

    override val actionId: Int get() = R.id.action_messages_thread_fragment_to_removeMessageFlagBottomSheetDialog

    override val arguments: Bundle get() = Bundle().apply { putString("messageId", messageId) }
}
