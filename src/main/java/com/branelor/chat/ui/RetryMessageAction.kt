package com.branelor.chat.ui

import androidx.lifecycle.viewModelScope
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.launch

class RetryMessageAction(private val fragment: MessagesThreadFragment, private val message: MessageUI): Function0<Unit> {
    override fun invoke() {
        // Deletes inside the view model's viewModelScope, so the call is cancelled once that view
        // model is cleared.
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.deleteMessage(message)
        }
    }
}
