package listener

import android.view.View
import behavior.NotesEvent
import behavior.StudentNoteAdapter
import uimodel.NoteUI

// Click listener of a notes row; kind 1 is the expand arrow.
class ItemClickListener(val adapter: StudentNoteAdapter, val note: NoteUI, val kind: Int) : View.OnClickListener {

    /** The arrow opens the note's reply area, through a messenger copy of the note. */
    override fun onClick(view: View) {
        adapter.viewModel.onEvent(NotesEvent.Navigation.OpenNote(note.copy(messenger = true)))
    }
}
