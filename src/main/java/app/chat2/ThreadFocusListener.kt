/*
 * Reacts to focus changes for two targets picked by kind. With 0 the thread fragment's creation
 * state becomes SearchingRecipients on focus and CreatingThread on blur. Otherwise the FocusState
 * target stores the new focus and refreshes.
 */
package app.chat2

import android.view.View
import com.branelor.chat.ui.FocusState
import com.branelor.chat.ui.MessagesThreadFragment

/**
 * Focus listener shared by two targets; [kind] selects which one [target] is.
 */
class ThreadFocusListener(
    val kind: Int,
    val target: Any,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as MessagesThreadFragment

                if (hasFocus) {
                    fragment.viewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.SearchingRecipients
                } else {
                    fragment.viewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.CreatingThread
                }
            }
            else -> {
                val focusState = target as FocusState
                focusState.hasFocus = hasFocus
                focusState.refresh()

                // Losing focus also deactivates the state and clears pending; gaining focus leaves
                // both as they were.
                if (!hasFocus) {
                    focusState.setActive(false)
                    focusState.pending = false
                }
            }
        }
    }
}
