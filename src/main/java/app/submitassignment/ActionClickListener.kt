package app.submitassignment

import android.view.View
import app.common.extensions.alert
import app.coreui.IndividualFormAdapter.DateTimeHolder
import app.coreui.IndividualFormAdapter.TimeHolder
import app.attachments.AttachmentItem
import app.submitassignment.AttachmentListAdapter.AttachmentViewHolder
import com.branelor.georgetownsc.R
import com.branelor.media.forms_v2.details.models.QuestionUI.DateTimeQuestion
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * holder and item are typed by clickType. 0 is an attachment row, 1 a date-time field, and
 * anything else a time-only field. A mismatched pair throws ClassCastException.
 */
internal class ActionClickListener(
  private val holder: Any,
  private val item: Any,
  private val clickType: Int = 0
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (clickType) {
      0 -> {
        val holder = holder as AttachmentViewHolder
        val item = item as AttachmentItem
        view.context.alert(
          titleStrId = R.string.alert,
          message = R.string.confirm_delete_attachment,
          action = DeleteAttachmentAction(holder, item)
        )
      }

      1 -> {
        val holder = holder as MaterialTimePicker
        val item = item as DateTimeHolder
        val selectedTime = DateTimeQuestion.formatTime(holder.hour, holder.minute)
        // The validation error is cleared before the new time is shown.
        item.binding.error.error = null
        item.binding.text.setText(selectedTime)
        (item.binding.question as DateTimeQuestion).time =
          selectedTime
      }

      else -> {
        val holder = holder as MaterialTimePicker
        val item = item as TimeHolder
        val selectedTime = DateTimeQuestion.formatTime(holder.hour, holder.minute)
        val visibility = item.binding.layout.visibility
        val binding = item.binding
        // 0 and 8 are View.VISIBLE and View.GONE. A visible layout is hidden and its container
        // loses its background.
        if (visibility == 0) {
          binding.layout.visibility = 8
          binding.container.background = null
        }
        binding.error.error = null
        binding.text.setText(selectedTime)
        (item.binding.question as DateTimeQuestion).time =
          selectedTime
      }
    }
  }
}
