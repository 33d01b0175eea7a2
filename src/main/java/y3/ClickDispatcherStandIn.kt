package y3

import android.view.View
import androidx.lifecycle.viewModelScope
import b4.ClassMenuUI
import behavior.NotesEvent
import behavior.StudentNoteAdapter
import kotlinx.coroutines.launch
import uimodel.NoteUI

/**
 * TEMPORARY stand-in for ClickDispatcher.kt, which is not in the build yet (its other kinds wait for
 * cb.SubmitStatus, cf.PostsAdapter, ff.FeedItem, fb.SubmitStatusItem, MessagesAdapter, MessageSelectionCoroutine
 * and ExpandableAttachmentList): kind 0, the classes menu row, and kind 3, the notes row's time, as in
 * ClickDispatcher.kt. Drop this file from build/sources/rooms.txt (and delete it) when ClickDispatcher.kt joins.
 */
class ClickDispatcher(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            val adapter = owner as ClassMenuAdapter
            val viewModel = adapter.viewModel
            viewModel.viewModelScope.launch(block = SelectClassCoroutine(viewModel, payload as ClassMenuUI, null))
            return
        }
        val adapter = owner as StudentNoteAdapter
        val studentNote = payload as NoteUI
        adapter.viewModel.onEvent(NotesEvent.Navigation.OpenNote(studentNote.copy(messenger = false)))
    }
}
