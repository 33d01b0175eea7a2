/*
 * Shows a chat thread's messages in a RecyclerView, using one of four row layouts chosen by
 * whether the sender is the current user and whether MessageUI.isVisible() is true.
 * getItemViewType returns a code, createHolder inflates the binding and holder for that code, and
 * onBindViewHolder fills the row according to its holder class. Full message rows build a child
 * MessageAttachmentsAdapter on each bind and pass clicks, navigation and assignment opening to the
 * shared MessagesThreadViewModel. Resolved rows only show flag text. MessageDiffCallback matches
 * items by deliveryId, so submitted lists are diffed per message.
 */
package adapters

import app.chat2.ToRemoveMessageFlagAction
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentSpacingDecoration
import attachments.MessageAttachmentsAdapter
import app.chat.adapter.BindingViewHolder
import app.chat.adapter.LegacyDiffBindingAdapter
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.georgetownsc.R
import app.chat.binding.AbstractFlaggedAvatarBinding
import app.chat.binding.AbstractMessageItemBinding
import app.chat.binding.MessageItemBinding as ReceivedMessageBinding
import app.chat.binding.AbstractFlaggedAvatarBinding as SentResolvedMessageBinding
import app.utils.ContextUtils
import app.utils.isTrue
import listeners.AttachmentActionListener
import app.chat.models.MessageType
import app.chat2.MessagesThreadViewModel

class MessagesAdapter(
    val viewModel: MessagesThreadViewModel,
    val listener: AttachmentActionListener,
    val onMessageOptionsClicked: (MessageUI) -> Unit
) : LegacyDiffBindingAdapter<MessageUI, BindingViewHolder>(diffCallback) {

    /**
     * Codes: 0 is received and visible, 1 is sent and visible, 3 is received and not visible, 4 is
     * sent and not visible. createHolder must handle the same codes, and any other value makes it
     * throw. A message counts as sent when its createdBy.userId equals viewModel.roomsInfo.userId.
     */
    override fun getItemViewType(position: Int): Int {
        // A null item at a position being laid out is treated as a broken state, so it throws
        // instead of picking a default layout.
        val item = getItem(position) ?: throw IllegalStateException()
        return if (
            item.createdBy.userId == viewModel.roomsInfo.userId
        ) {
            // sent
            if (item.isVisible()) 1
            else 4
        } else {
            //received
            if (item.isVisible()) 0
            else 3
        }
    }

    /** Public, as the received row's click dispatcher reads the item it was tapped on. */
    public override fun getItem(position: Int): MessageUI? = super.getItem(position)

    /**
     * Dispatches on the holder's runtime class, which createHolder chose from getItemViewType. A
     * position whose item is null is skipped in every branch, and that row keeps whatever it
     * showed before.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (holder is ReceivedMessageViewHolder) {
            getItem(position)?.let { message ->
                holder.receivedBinding.apply {
                    setMessage(message)
                    // A translated message makes the when yield null, so the elvis falls through
                    // to contentTranslation. Otherwise content is shown, and contentTranslation is
                    // used only if content is null.
                    val messageText = when {
                        message.isTranslated -> null
                        else -> message.content
                    } ?: message.contentTranslation
                    messageText.also {
                        this.messageText.text = it
                        // Copies the text that was just set, so accessibility services read the
                        // same message text that is on screen.
                        this.messageText.contentDescription = this.messageText.text
                    }
                    // These three views are reset on every bind because recycled rows may carry
                    // state from another message.
                    timeAgo.isVisible = false
                    this.broadcastDivider.visibility = View.GONE
                    this.bOptions.visibility = View.GONE

                    // The listener is set again on each bind so that it captures the message now
                    // bound, not one from an earlier bind.
                    this.bOptions.setOnClickListener {
                        onMessageOptionsClicked(message)
                    }
                    // The flag icon opens the sheet that can take the flag off.
                    this.flaggedIcon.setOnClickListener {
                        this@MessagesAdapter.viewModel.navigate(ToRemoveMessageFlagAction(message.id))
                    }
                    // Checks whether a later item exists in the current list. For example, with 5
                    // items the row at position 4 has no next item, and senderNameText is not
                    // changed by this block.
                    val hasNextMessage =
                        holder.bindingAdapterPosition + 1 < (currentList?.size ?: 0)
                    if (hasNextMessage) {
                        // In group chats the sender name stays only when the next message comes from someone else
                        senderNameText.visibility =
                            if (!this@MessagesAdapter.viewModel.selectedThread.value?.isGroupChat.isTrue) {
                                View.GONE
                            } else if (
                                getItem(holder.bindingAdapterPosition + 1)?.createdBy?.id != message.createdBy.id
                            ) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                    }


                    // Each bind builds a new attachments adapter for this message, aligned to the
                    // start for received messages.
                    // A recycled row drops the previous message's attachments and spacing.
                    attachmentList.adapter = null
                    // Removes every decoration, not just the last one, so
                    // AttachmentSpacingDecoration is not stacked again each time the row is
                    // rebound.
                    while (attachmentList.itemDecorationCount > 0) attachmentList.removeItemDecorationAt(0)
                    if (message.messageAttachments.isNotEmpty()) {
                        attachmentList.addItemDecoration(AttachmentSpacingDecoration())
                        // START alignment places received attachments at the leading edge, while
                        // the sent branch uses END.
                        val attachmentsAdapter =
                            MessageAttachmentsAdapter(
                                this@MessagesAdapter.viewModel,
                                message,
                                MessageAttachmentsAdapter.Alignment.START,
                                this@MessagesAdapter.listener
                            )
                        attachmentList.adapter = attachmentsAdapter
                        attachmentsAdapter.submitList(message.messageAttachments)
                    }
                    // With resolveRefs set to true, a theme reference is followed to its final
                    // value, so typedValue.data can be used directly as a color int.
                    val typedValue = TypedValue()
                    root.context.theme.resolveAttribute(
                        R.attr.colorSecondary,
                        typedValue,
                        true
                    )

                    // Default messages use the theme's colorSecondary. Broadcast messages and
                    // messages with a PbisNoteUI association get a white card with the
                    // card_broadcast drawable. Any other type leaves the card's background
                    // unchanged.
                    if (message.messageType == MessageType.MESSAGE_TYPE_DEFAULT) {
                        messageCard.setCardBackgroundColor(typedValue.data)
                    } else if (
                        message.messageType == MessageType.MESSAGE_TYPE_BROADCAST ||
                        message.associationUI is AssociationUI.PbisNoteUI
                    ) {
                        val cardView = messageCard
                        cardView.setCardBackgroundColor(cardView.context.getColor(R.color.primaryWhite))
                        cardView.background = AppCompatResources.getDrawable(cardView.context,
                            R.drawable.card_broadcast)
                    }
                    // Fills the two-argument flag_resolved_at format with the resolved date and
                    // time. The text is always set, but the view is shown only when the flag is
                    // resolved and isVisible() is true. The infix `and` evaluates both sides.
                    val resolvedText = root.context.getString(R.string.flag_resolved_at).format(
                        ContextUtils.formatDate(message.flagDetails.resolvedAt),
                        ContextUtils.formatTime(message.flagDetails.resolvedAt)
                    )
                    resolvedText.also {
                        this.resolvedText.text = it
                        this.resolvedText.isVisible =
                            message.flagDetails.isResolved and message.isVisible()
                    }
                }
            }
        } else if (holder is SentMessageViewHolder) {
            getItem(position)?.let { message ->
                holder.sentBinding.apply {
                    setMessage(message)
                    contentText.text = message.content
                    // Read receipts depend on this feature flag. When the flag is off,
                    // attachmentIcon is neither updated nor hidden here.
                    if (this@MessagesAdapter.viewModel.flagManager["rooms-messages-seen-receipts"]) {
                        // markAsRead picks the seen checkmark over the sent checkmark. Only the
                        // row at adapter position 0 shows it, and the same rule applies to
                        // timeAgo.
                        if (message.markAsRead) {
                            attachmentIcon.setBackgroundResource(R.drawable.ic_seen_checkmark)
                        } else {
                            attachmentIcon.setBackgroundResource(R.drawable.ic_sent_checkmark)
                        }
                        attachmentIcon.isVisible = holder.bindingAdapterPosition == 0
                    }
                    timeAgo.isVisible = holder.bindingAdapterPosition == 0
                    // bindingAdapterPosition is read when the click happens, so the view model
                    // gets the row's current position even after items shift.
                    cardView.setOnClickListener {
                        this@MessagesAdapter.viewModel.onSentMessageClicked(
                            message,
                            holder.bindingAdapterPosition
                        )
                    }
                    val isAssignment = message.associationUI is AssociationUI.AssignmentUI


                    // For sent rows, senderNameText serves as an assignment link. It is visible
                    // only when the AssignmentUI id is non-empty and the flag is not resolved, and
                    // tapping it calls openAssignment. Non-assignment messages hide it.
                    senderNameText.also {
                        if (isAssignment) {
                            val isAssignmentId = (message.associationUI as AssociationUI.AssignmentUI).id
                            it.isVisible =
                                (isAssignmentId.isNotEmpty()) && message.flagDetails.isNotResolved()
                            it.setOnClickListener {
                                this@MessagesAdapter.viewModel.openAssignment(message)
                            }
                        } else {
                            it.isVisible = false
                        }
                    }

                    // Uses the same white card and broadcast drawable as received rows. Here no
                    // colorSecondary branch is applied for other types.
                    if (message.messageType == MessageType.MESSAGE_TYPE_BROADCAST ||
                        message.associationUI is AssociationUI.PbisNoteUI
                    ) {
                        val cardView = cardView
                        cardView.setCardBackgroundColor(cardView.context.getColor(R.color.primaryWhite))
                        cardView.background = AppCompatResources.getDrawable(cardView.context,
                            R.drawable.card_broadcast)
                    }
                    val hasAttachment = message.messageAttachments.isNotEmpty()
                    // Same reset-then-rebuild sequence as the received row, so recycled rows never
                    // keep a previous message's attachment adapter or decorations. Alignment is
                    // END here.
                    this.attachmentList.apply {
                        adapter = null
                        while (itemDecorationCount > 0) removeItemDecorationAt(0)
                        if (hasAttachment) {
                            addItemDecoration(AttachmentSpacingDecoration())
                            val attachmentsAdapter =
                                MessageAttachmentsAdapter(
                                    this@MessagesAdapter.viewModel,
                                    message,
                                    MessageAttachmentsAdapter.Alignment.END,
                                    this@MessagesAdapter.listener
                                )
                            adapter = attachmentsAdapter
                            attachmentsAdapter.submitList(message.messageAttachments)
                        }

                    }

                    // Moves the flag icon and the label next to the attachments or the card
                    if (message.status == 2) {
                        // Clones the layout's current constraints, re-anchors views, then applies
                        // them back. With empty content, the flag icon is centered vertically on
                        // attachmentList at the parent's end, the list ends 14 pixels before the
                        // icon, and translatedLabel sits under the list at its start. Otherwise
                        // the icon is centered on cardView and the label sits under the card.
                        this.rootLayout.let { constraintLayout ->
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(constraintLayout)

                            val isContentEmpty = message.content.isEmpty()

                            constraintSet.apply {
                                if (isContentEmpty) {
                                    connect(flaggedIcon.id, ConstraintSet.BOTTOM, attachmentList.id, ConstraintSet.BOTTOM, 0)
                                    connect(flaggedIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                                    connect(flaggedIcon.id, ConstraintSet.TOP, attachmentList.id, ConstraintSet.TOP, 0)
                                    connect(attachmentList.id, ConstraintSet.END, flaggedIcon.id, ConstraintSet.START, 14)
                                    connect(translatedLabel.id, ConstraintSet.END, attachmentList.id, ConstraintSet.START, 0)
                                    connect(translatedLabel.id, ConstraintSet.TOP, attachmentList.id, ConstraintSet.BOTTOM, 0)
                                } else {
                                    connect(flaggedIcon.id, ConstraintSet.BOTTOM, cardView.id, ConstraintSet.BOTTOM, 0)
                                    connect(flaggedIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                                    connect(flaggedIcon.id, ConstraintSet.TOP, cardView.id, ConstraintSet.TOP, 0)
                                    connect(translatedLabel.id, ConstraintSet.START, cardView.id, ConstraintSet.START, 0)
                                    connect(translatedLabel.id, ConstraintSet.TOP, cardView.id, ConstraintSet.BOTTOM, 0)
                                }

                                // applyTo must run after all connect calls. Until then the
                                // ConstraintSet changes nothing in the layout.
                                applyTo(constraintLayout)
                            }
                        }
                    }
                }
            }
        } else if (holder is ReceivedResolvedViewHolder) {
            getItem(position)?.let { message ->
                holder.receivedResolvedBinding.apply {
                    // Both resolved layouts set the same two texts: an accessibility description
                    // built from flagged_string and the sender's full name, and the resolved date
                    // and time.
                    fab.contentDescription =
                        root.context.getString(R.string.flagged_string).format(
                            message.createdBy.fullName
                        )
                    bodyText.text = root.context.getString(R.string.flag_resolved_at).format(
                        ContextUtils.formatDate(message.flagDetails.resolvedAt),
                        ContextUtils.formatTime(message.flagDetails.resolvedAt)
                    )
                }
            }
        } else if (holder is SentResolvedViewHolder) {
            getItem(position)?.let { message ->
                holder.sentResolvedBinding.apply {
                    fab.contentDescription =
                        root.context.getString(R.string.flagged_string).format(
                            message.createdBy.fullName
                        )
                    bodyText.text = root.context.getString(R.string.flag_resolved_at).format(
                        ContextUtils.formatDate(message.flagDetails.resolvedAt),
                        ContextUtils.formatTime(message.flagDetails.resolvedAt)
                    )
                }
            }
        }
    }

    /**
     * The data-bound viewModel is set only on the two full message layouts. The resolved layouts
     * get no view model.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): BindingViewHolder {
        return when (viewType) {
            0 -> {
                val sentBinding = DataBindingUtil.inflate<ReceivedMessageBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.received_message_list_item,
                    parent,
                    false
                ).apply {
                    viewModel = this@MessagesAdapter.viewModel
                }
                ReceivedMessageViewHolder(sentBinding)
            }
            1 -> {
                val sentBinding = DataBindingUtil.inflate<AbstractMessageItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.sent_message_list_item,
                    parent,
                    false
                ).apply {
                    viewModel = this@MessagesAdapter.viewModel
                }
                SentMessageViewHolder(sentBinding)
            }

            3 -> {
                val receivedResolvedBinding = DataBindingUtil.inflate<AbstractFlaggedAvatarBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.received_message_resolved_list_item,
                    parent,
                    false
                )
                ReceivedResolvedViewHolder(receivedResolvedBinding)
            }

            4 -> {
                val sentResolvedBinding = DataBindingUtil.inflate<SentResolvedMessageBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.sent_message_resolved_list_item,
                    parent,
                    false
                )
                SentResolvedViewHolder(sentResolvedBinding)
            }

            else -> {
                throw IllegalStateException()
            }
        }
    }

    companion object {
        /**
         * A single shared instance is passed to the superclass constructor, and every adapter
         * instance uses it.
         */
        val diffCallback = MessageDiffCallback()
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            // Rows are matched by deliveryId, so two messages with the same deliveryId are treated
            // as the same row and only compared for content changes.
            return oldItem.deliveryId == newItem.deliveryId
        }

        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            // Uses equals, so any changed field makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    inner class ReceivedMessageViewHolder(
        val receivedBinding: ReceivedMessageBinding,
    ) : BindingViewHolder(receivedBinding) {

        /**
         * The listener is attached once, when the holder is created. It reads
         * bindingAdapterPosition at click time, which is RecyclerView.NO_POSITION if the row is no
         * longer bound to an adapter position.
         */
        init {
            receivedBinding.messageCard.setOnClickListener {
                viewModel.onReceivedMessageClicked(bindingAdapterPosition)
            }
        }
    }

    inner class SentMessageViewHolder(
        val sentBinding: AbstractMessageItemBinding,
    ) : BindingViewHolder(sentBinding)

    inner class ReceivedResolvedViewHolder(
        val receivedResolvedBinding: AbstractFlaggedAvatarBinding,
    ) : BindingViewHolder(receivedResolvedBinding)

    inner class SentResolvedViewHolder(
        val sentResolvedBinding: SentResolvedMessageBinding,
    ) : BindingViewHolder(sentResolvedBinding)

}
