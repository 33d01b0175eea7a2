package composer

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/**
 * The text field of the sender box: its end icon sends the written text (with the attachments
 * shown in the two lists) and empties the field. The icon is enabled only while there is
 * something to send.
 */
class MessageComposer(
    private val textInputLayout: TextInputLayout,
    private val documentsRv: RecyclerView,
    private val imagesRv: RecyclerView,
    private val onSend: (String) -> Unit
) {
    init {
        textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        textInputLayout.setEndIconOnClickListener {
            val content = textInputLayout.editText?.text?.toString().orEmpty().trim()
            if (content.isNotEmpty() || hasAttachments()) {
                onSend(content)
                textInputLayout.editText?.text = null
            }
        }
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
