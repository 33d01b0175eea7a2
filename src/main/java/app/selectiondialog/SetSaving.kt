/*
 * Emits the saving flag into the view model's StateFlow on its scope.
 */
package app.selectiondialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SelectionDialogViewModel.setSaving(saving: Boolean) {
    viewModelScope.launch {
        _saving.emit(saving)
    }
}
