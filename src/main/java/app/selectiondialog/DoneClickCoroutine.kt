/*
 * Emits a done event with the save-with-nothing title and no-notifications message ids, which
 * observeSelection turns into a confirmation dialog.
 */
package app.selectiondialog

import androidx.lifecycle.viewModelScope
import app.state.DataState
import com.branelor.georgetownsc.R
import kotlinx.coroutines.launch

fun SelectionDialogViewModel.onDoneClick() {
    viewModelScope.launch {
        // Replaces the initial Pair(0, 0) held by done with real string ids.
        _done.emit(
            DataState(
                Pair(
                    R.string.save_with_nothing,
                    R.string.you_wont_receive_notifications
                )
            )
        )
    }
}
