/*
 * Closes the documents bottom sheet when the back key is released; any other key or action returns
 * false, so the dialog handles it as usual.
 */
package app.documents

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

class BottomSheetKeyListener(
    private val fragment: DocumentsBottomSheetDialog
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
         // Only ACTION_UP dismisses, so one back press dismisses once rather than on both down and
         // up.
         return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragment.dismiss()
             true
        } else {
            false
        }
    }
}
