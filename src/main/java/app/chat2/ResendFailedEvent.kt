package app.chat2

import com.branelor.chat.ui.models.MessageUI

/**
 * A message whose resend failed, as an event of the thread screen.
 */
class ResendFailedEvent(val message: MessageUI) : MessagesThreadViewModel.ViewEvent()
