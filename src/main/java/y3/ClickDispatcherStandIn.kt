package y3

import android.view.View
import behavior.NotesEvent
import behavior.StudentNoteAdapter
import uimodel.NoteUI

/**
 * TEMPORARY stand-in for ClickDispatcher.kt, which is not in the build yet (its other kinds wait for
 * ClassMenuAdapter's view model, cb.SubmitStatus, cf.PostsAdapter, ff.FeedItem, fb.SubmitStatusItem,
 * MessagesAdapter and ExpandableAttachmentList): only kind 3, the notes row's time, as in
 * ClickDispatcher.kt. Drop this file from build/sources/rooms.txt (and delete it) when
 * ClickDispatcher.kt joins.
 */
class ClickDispatcher(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapter = owner as StudentNoteAdapter
        val studentNote = payload as NoteUI
        adapter.viewModel.onEvent(NotesEvent.Navigation.OpenNote(studentNote.copy(messenger = false)))
    }
}
