/*
 * Turns a click on a note row's send button into a ReplyRequest event on the adapter's view model,
 * reading the reply text at click time so the latest typed text is sent.
 */
package behavior

import android.view.View
import uimodel.NoteUI

class SendMessageClickListener(
    private val outer: StudentNoteAdapter,
    private val noteUI: NoteUI,
    private val holder: StudentNoteAdapter.NoteViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        outer.viewModel.sendMessage(
            BehaviorViewModel.Event.ReplyRequest(
                note = noteUI,
                text = holder.binding.etMessageText.text.toString()
            )
        )
    }
}
