package app.submitassignment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.chat.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.selectionbottomdialog.BottomSheetTextDialog
import com.google.android.material.search.SearchView
import com.branelor.chat.ui.MessageComposer
import com.branelor.item_list.ItemListAdapter

/**
 * Same dispatch pattern: owner must match the branch's cast. Any actionId outside 0..5 falls to
 * the else branch and needs a SearchView.
 */
class ActionClickListener(val actionId: Int, val owner: Any) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (owner as SubmitAssignmentFragment).submitAssignment()
            1 -> {
                val dialog = owner as AttachmentOptionsBottomSheetDialog
                dialog.onAttachmentOptionSelected(3)
            }
            2 -> (owner as MessagesThreadAttachmentsFragment).findNavController().navigateUp()
            3 -> (owner as MessageComposer).run {
                val text = inputLayout.editText?.text
                // A visible attachment or emoji button counts as media, which allows sending even
                // when the text is blank.
                val hasMedia =
                    attachmentButton.visibility == View.VISIBLE ||
                            emojiButton.visibility == View.VISIBLE
                val hasText = text?.isNotBlank() ?: false
                val message = text.toString()
                val send = onSend
                // Nothing is sent without an onSend handler. The field is cleared only after a
                // send, so unsent text stays in place.
                if ((hasMedia || hasText) && send != null) {
                    send.invoke(message)
                    text?.clear()
                    // Refreshes the end icon so it matches the now-empty field.
                    inputLayout.refreshEndIconDrawableState()
                }
            }
            4 -> (owner as ItemListAdapter.ItemViewHolder).select()
            5 -> (owner as SaveAndExitDialog).dismiss()
            6 -> (owner as BottomSheetTextDialog).run {
                // The accept callback runs before dismiss, while the dialog is still shown.
                onAcceptDialogAction.invoke()
                dismiss()
            }
            else -> (owner as SearchView).hide()
        }
    }
}
