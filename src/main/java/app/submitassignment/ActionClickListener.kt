package app.submitassignment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.chat.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.selectionbottomdialog.BottomSheetTextDialog
import com.google.android.material.search.SearchView
import composer.MessageComposer
import com.branelor.item_list.ItemListAdapter
import app.common.extensions.alert
import app.forms.IndividualFormAdapter.DateTimeHolder
import app.forms.IndividualFormAdapter.TimeHolder
import app.attachments.AttachmentItem
import app.submitassignment.AttachmentListAdapter.AttachmentViewHolder
import com.branelor.georgetownsc.R
import com.branelor.media.forms_v2.details.models.QuestionUI.DateTimeQuestion
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * Same dispatch pattern: owner (and item, for the kinds that take one) must match the branch's
 * cast. 7 is an attachment row's delete button (owner the row's holder, item its attachment), 8 a
 * date-time field and 9 a time-only field (owner the time picker, item the field's holder). Any
 * actionId outside 0..9 falls to the else branch and needs a SearchView.
 */
class ActionClickListener(val actionId: Int, val owner: Any, val item: Any? = null) : View.OnClickListener {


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
                // A visible documents or images list counts as media, which allows sending even
                // when the text is blank.
                val hasMedia =
                    documentsList.visibility == View.VISIBLE ||
                            imagesList.visibility == View.VISIBLE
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
                dismissCallback?.invoke()
                dismiss()
            }
            7 -> {
                val holder = owner as AttachmentViewHolder
                val item = item as AttachmentItem
                v!!.context.alert(
                    titleStrId = R.string.alert,
                    message = R.string.confirm_delete_attachment,
                    action = DeleteAttachmentAction(holder, item)
                )
            }

            8 -> {
                val picker = owner as MaterialTimePicker
                val field = item as DateTimeHolder
                val selectedTime = DateTimeQuestion.formatTime(picker.hour, picker.minute)
                // The validation error is cleared before the new time is shown.
                field.binding.error.error = null
                field.binding.text.setText(selectedTime)
                (field.binding.question as DateTimeQuestion).time =
                    selectedTime
            }

            9 -> {
                val picker = owner as MaterialTimePicker
                val field = item as TimeHolder
                val selectedTime = DateTimeQuestion.formatTime(picker.hour, picker.minute)
                val visibility = field.binding.layout.visibility
                val binding = field.binding
                // A visible layout is hidden and its container loses its background.
                if (visibility == View.VISIBLE) {
                    binding.layout.visibility = View.GONE
                    binding.container.background = null
                }
                binding.error.error = null
                binding.text.setText(selectedTime)
                (field.binding.question as DateTimeQuestion).time =
                    selectedTime
            }
            else -> (owner as SearchView).hide()
        }
    }
}
