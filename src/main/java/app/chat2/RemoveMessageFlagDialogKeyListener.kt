/*
 * Handles the back key in the remove-flag bottom sheet. On key release it navigates up from the
 * dialog fragment, resets the thread view model's attachment event and consumes the key. Other
 * keys pass through.
 */
package app.chat2

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog

class RemoveMessageFlagDialogKeyListener : DialogInterface.OnKeyListener{
    private val fragment : RemoveMessageFlagBottomSheetDialog

    constructor(fragment: RemoveMessageFlagBottomSheetDialog){
        this.fragment = fragment
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean{
        // Acting only on ACTION_UP means one back press navigates once, not on both key down and
        // key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragment.findNavController().navigateUp()
            var viewModel = fragment.viewModel
            val statuss = MessagesThreadViewModel.SendStatus.Reset
            viewModel.attachmentEvent.value = statuss
            return true
        }
        return false
    }
}
