/*
 * Handles clicks for two cases picked by kind. With 0, target is the thread fragment, item a
 * recipient and view that recipient's chip: the recipient leaves the selection, a thread lookup
 * starts for the remaining user ids, and the chip is removed. Otherwise target is a message, item
 * its sent-message holder and view the messages adapter: status 2 hands a reply action to the view
 * model, and status 3 reveals a hidden timestamp with an animated bounds change and launches the
 * seen-marking coroutine.
 */
package app.chat2

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.chat.binding.ChatThreadBinding
import com.branelor.chat.ui.MarkSeenCoroutine
import adapters.MessagesAdapter
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Click listener shared by recipient chips (kind 0) and sent messages (any other kind).
 */
class RecipientAndMessageClickListener(
    val kind: Int,
    val target: Any,
    val item: Any,
    val view: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as MessagesThreadFragment
                val recipient = item as RecipientUI

                val viewModel = fragment.viewModel
                val selectedRecipients = viewModel.selectedRecipients.value as List<RecipientUI>
                // The selection is copied so the value written back below is a new list, not the
                // instance already stored.
                val arrayList = ArrayList<RecipientUI>()
                arrayList.addAll(selectedRecipients)

                // A recipient not in the selection leaves the list unchanged, yet the list is
                // still written back and the chip still removed.
                if (arrayList.contains(recipient)) {
                    if (recipient.isSelected.get()) {
                        recipient.isSelected.set(false)
                    }
                    arrayList.remove(recipient)
                }

                viewModel.selectedRecipients.value = arrayList

                // With recipients left, say two of three after a removal, their two user ids go to
                // FindChatThreadCoroutine and the state becomes CreatingThread; an empty selection
                // resets the state to NewThread.
                if (!(viewModel.selectedRecipients.value as List<RecipientUI>).isEmpty()) {
                    val recipients = viewModel.selectedRecipients.value as List<RecipientUI>
                    val recipientUserIds = ArrayList<String>(recipients.size)

                    for (next in recipients) {
                        recipientUserIds.add(next.userId)
                    }

                    viewModel.viewModelScope.launch { FindChatThreadCoroutine(viewModel, recipientUserIds)() }

                    viewModel.threadState.setValue(MessagesThreadViewModel.ThreadCreationState.CreatingThread)
                } else {
                    viewModel.threadState.setValue(MessagesThreadViewModel.ThreadCreationState.NewThread)
                }

                val recipientChip = this.view as Chip

                (fragment.binding as ChatThreadBinding).chipGroup.removeView(recipientChip)
            }

            else -> {
                val message = target as MessageUI
                val holder = item as MessagesAdapter.SentMessageViewHolder
                val adapter = this.view as MessagesAdapter

                // Status 2 routes the tap to the view model as a reply action; any status other
                // than 2 or 3 does nothing.
                if (message.status == 2) {
                    val viewModel = adapter.viewModel

                    val replyAction = MessagesThreadViewModel.ViewAction.ReplyAction(message)

                    viewModel.handleAction(replyAction)
                } else if (message.status == 3) {
                    val timestamp = holder.sentBinding.timeAgo

                    // alpha is 0 only while the timestamp is not visible, so a tap on an already
                    // revealed timestamp does nothing.
                    val alpha = if (timestamp.visibility != View.VISIBLE) 0 else 1

                    if (alpha == 0 && message.status != 2 && message.flagDetails.isNotResolved()) {
                        val transition = ChangeBounds()

                        val rootLayout = holder.sentBinding.root

                        // The delayed transition must begin before the visibility change so
                        // ChangeBounds animates the layout shift that change causes.
                        TransitionManager.beginDelayedTransition(
                            rootLayout as ViewGroup,
                            transition
                        )

                        holder.sentBinding.timeAgo.visibility = View.VISIBLE

                        val adapterToUse = adapter

                        // The attachment icon appears only when the seen-receipts feature flag is
                        // enabled.
                        if (adapterToUse.viewModel.flagManager.isEnabled("rooms-messages-seen-receipts")) {
                            holder.sentBinding.attachmentIcon.visibility = View.VISIBLE
                        }

                        // Applies the pending binding changes at once instead of waiting for the
                        // next frame.
                        holder.sentBinding.executePendingBindings()

                        adapterToUse.viewModel.viewModelScope.launch(block = MarkSeenCoroutine(holder, adapterToUse))
                    }
                }
            }
        }
    }
}
