/*
 * Collects the view model's done events and, for each real one, shows a text dialog built from the
 * two string ids. The dialog has an accept button but no cancel button. When the dialog calls its
 * dismissCallback, the rows currently toggled on become the confirmed selection.
 */
package app.selectiondialog

import android.os.Bundle
import app.model2.NamedEntity
import app.utils.isNotNullOrZero
import com.branelor.georgetownsc.R
import com.branelor.selectionbottomdialog.BottomSheetTextDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.flow.collectLatest

suspend fun SelectionBottomSheetDialog<NamedEntity>.observeSelection() {
    viewModel.done.collectLatest {
        it.getContentIfNotHandled()?.let { state ->
            if (isNotNullOrZero(state.first)) {
                val fragmentManager = childFragmentManager
                val title = requireContext().getString(state.first)
                val message = requireContext().getString(state.second)
                val acceptButtonText = requireContext().getString(R.string.save)
                // If items has no value, an empty list is confirmed.
                val onAcceptDialogAction = {
                    viewModel.setSelectedItems(viewModel.items.value ?: emptyList())
                }
                BottomSheetTextDialog().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putString("message", message)
                        putString("cancel_button", null)
                        // An empty save string is passed as null.
                        putString("accept_text", acceptButtonText.ifEmpty { null })
                    }
                    dismissCallback = onAcceptDialogAction
                }.show(fragmentManager, "javaClass")
            }
        }
    }
}
