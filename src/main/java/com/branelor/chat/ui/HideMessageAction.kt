/*
 * When invoked, passes the held message to the fragment view model's resendMessage.
 */
package com.branelor.chat.ui

import com.branelor.chat.ui.models.MessageUI

class HideMessageAction(private val fragment: MessagesThreadFragment, private val message: MessageUI): Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.resendMessage(message)
    }
}
