package composer

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.submitassignment.ActionClickListener
import com.google.android.material.textfield.TextInputLayout

/**
 * The text field of the sender box: its end icon (ActionClickListener(3)) sends the written text,
 * or the attachments shown in the two lists, and empties the field. The icon is enabled only while
 * there is something to send.
 */
class MessageComposer(
    private val textInputLayout: TextInputLayout,
    private val documentsRv: RecyclerView,
    private val imagesRv: RecyclerView,
    val onSend: ((String) -> Unit)?
) {
    val inputLayout: TextInputLayout get() = textInputLayout

    /** The documents shown (the sender box hides the list while it is empty) count as something to send. */
    val documentsList: View get() = documentsRv

    /** So do the images shown. */
    val imagesList: View get() = imagesRv

    init {
        textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        textInputLayout.setEndIconOnClickListener(ActionClickListener(3, this))
        textInputLayout.editText?.doAfterTextChanged { refresh() }
        refresh()
    }

    private fun hasAttachments() =
        (documentsRv.adapter?.itemCount ?: 0) > 0 || (imagesRv.adapter?.itemCount ?: 0) > 0

    /** Enables the send icon when there is text or an attachment. */
    fun refresh() {
        textInputLayout.setEndIconActivated(!textInputLayout.editText?.text.isNullOrBlank() || hasAttachments())
    }
}
