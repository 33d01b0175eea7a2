/*
 * Opens the thread attachments screen when the menu item is tapped, passing the view model's
 * thread id or an empty id when none is set.
 */
package app.chat2

import android.view.MenuItem
import com.branelor.chat.ui.MessagesThreadFragment

class AttachmentsMenuListener(
    val fragment: MessagesThreadFragment,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        fragment.viewModel.navigate(
            ToMessagesThreadAttachmentsAction(
                fragment.viewModel.threadId.getValue() ?: ""
            )
        )
        // Returning true marks the click as consumed.
        return true
    }
}
