package behavior

import uimodel.NoteUI

/** What a notes row asks of [BehaviorViewModel.onEvent]. */
sealed class NotesEvent {
    sealed class Navigation : NotesEvent() {
        /**
         * Shows [note] in the list as given: a messenger copy opens its reply area, any other
         * copy closes it.
         */
        data class OpenNote(val note: NoteUI) : Navigation()
    }
}
