/*
 * Each branch casts owner and payload to the types it expects, so a mismatched pair throws
 * ClassCastException only when the row is clicked. Kind 0 starts class selection, 1 expands a
 * received message's details, 2 hands an item to a status callback, 3 opens a note, and any other
 * kind expands a post. Message and note clicks go through view models; the rest act directly on
 * views or callbacks.
 */
package app.dispatch

import com.branelor.app.classes_menu.ClassMenuAdapter
import com.branelor.app.classes_menu.ClassesMenuViewModel
import com.branelor.app.classes_menu.SelectClassCoroutine
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.branelor.app.classes_menu.ClassMenuUI
import cb.SubmitStatus
import streams.StreamsAdapter as PostsAdapter
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.chat.ui.models.MessageUI
import fb.SubmitStatusItem
import models.StreamUI
import behavior.NotesEvent
import behavior.StudentNoteAdapter
import uimodel.NoteUI
import kotlinx.coroutines.launch
import adapters.MessageSelectionCoroutine
import adapters.MessagesAdapter
import app.chat.binding.MessageItemBinding
import app.chat.models.MessageType

// Click listener shared by several lists; kind selects which one it serves.
class ClickDispatcher(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                var adapter: ClassMenuAdapter = owner as ClassMenuAdapter
                var menuItem: ClassMenuUI = payload as ClassMenuUI
                var viewModel: ClassesMenuViewModel = adapter.viewModel
                // Launched in the view model's scope, so the selection is cancelled if that view
                // model is cleared.
                viewModel.viewModelScope.launch(
                    block = SelectClassCoroutine(viewModel, menuItem)
                )
            }
            1 -> {
                var viewHolder: MessagesAdapter.ReceivedMessageViewHolder = payload as MessagesAdapter.ReceivedMessageViewHolder
                var messagesAdapter: MessagesAdapter = owner as MessagesAdapter

                // The item is looked up from the holder's current adapter position at click time,
                // not captured at bind time.
                var item: MessageUI? = messagesAdapter.getItem(viewHolder.bindingAdapterPosition) as MessageUI?
                if (item != null) {
                    var binding: MessageItemBinding = viewHolder.receivedBinding
                    // Details expand only while timeAgo is hidden, status is not 2 and the flag is
                    // unresolved, so a tap on a row whose timeAgo is already visible does nothing.
                    if (binding.timeAgo.getVisibility() != View.VISIBLE &&
                        item.status != 2 &&
                        item.flagDetails.isNotResolved()
                    ) {
                        // The transition must begin before the visibility changes so ChangeBounds
                        // can animate the resulting layout change.
                        TransitionManager.beginDelayedTransition(
                            binding.root as ViewGroup,
                            ChangeBounds()
                        )
                        binding.timeAgo.setVisibility(View.VISIBLE)
                        var view: View = binding.broadcastDivider
                        var flagBroadcast: Boolean = item.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                        view.setVisibility(if (flagBroadcast) View.VISIBLE else View.GONE)
                        if (!item.isFlagged || item.flagDetails.isNotResolved()) {
                            var view2 = binding.bOptions
                            view2.setVisibility(View.VISIBLE)
                        }
                        // Flushes pending binding changes now so the row lays out with its new
                        // visibilities in this frame.
                        binding.executePendingBindings()
                        messagesAdapter.viewModel.viewModelScope.launch(
                            block = MessageSelectionCoroutine(viewHolder, null)
                        )
                    }
                }
            }
            2 -> {
                var submitStatus = owner as SubmitStatus
                var item = payload as SubmitStatusItem

                var onItemClick = submitStatus.onItemClick
                // The item captured when this listener was created is what the callback receives.
                onItemClick.invoke(item)

            }
            3 -> {
                var adapter = owner as StudentNoteAdapter
                var studentNote = payload as NoteUI
                // The event carries a copy with messenger false, not studentNote itself.
                adapter.viewModel.onEvent(NotesEvent.Navigation.OpenNote(studentNote.copy(messenger = false)))
            }
            else -> {
                var holder: PostsAdapter.ViewHolder = owner as PostsAdapter.ViewHolder
                var post: StreamUI = payload as StreamUI
                // The text always toggles; the attachment list toggles only for posts with
                // attachments, so posts without any change text alone.
                holder.binding.expandableText.toggle()
                if (!post.attachments.isEmpty()) {
                    var binding = holder.binding
                    ExpandableAttachmentList.toggle(binding.attachments)
                }

            }

        }

    }

}
