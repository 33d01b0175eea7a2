/*
 * Keeps a note row's send button in step with its reply field: after each edit the button is
 * enabled only for 5 to 5000 characters, both ends included, so 4 disables it.
 */
package behavior

import android.text.Editable
import android.text.TextWatcher

class NoteTextWatcher(
    private val holder: StudentNoteAdapter.NoteViewHolder
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        holder.binding.btnSendMessage.isEnabled =
            holder.binding.etMessageText.length() in 5..5000
    }
}
