/*
 * Binds a MessageUI and the thread view model to a message row. It drives the visibility of the
 * broadcast, translated, attachment, card and flag views, plus the sender avatar and name and the
 * time label. Setters set a dirty bit and request a rebind; executeBindings then snapshots the
 * bits, reads only the message fields those bits need (with null-safe defaults) and applies the
 * results. The flagged icon also needs unresolved flag details and the view model's flag manager
 * reporting "flagged_messages" enabled.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.chat.models.MessageType;
import app.chat2.MessagesThreadViewModel;
import app.attachments.AttachmentItem;
import app.ui.ViewBindingAdapters;

import com.branelor.chat.ui.models.FlagDetailsUI;
import com.branelor.chat.ui.models.MessageUI;
import com.branelor.chat.ui.models.RecipientUI;
import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public final class MessageItemBinding extends AbstractFlaggedMessageItemBinding {

    /**
     * Maps five ids to slots 11 to 15 of a 16-slot array; slots 1 to 10 are found through binding
     * tags and cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit 1: message changed, bit 2: view model changed, bit 4: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 11);
        sViewsWithIds.put(R.id.barrier_flagged_icon, 12);
        sViewsWithIds.put(R.id.tvReportedMessageResolved, 13);
        sViewsWithIds.put(R.id.broadcast_divider, 14);
        sViewsWithIds.put(R.id.b_options, 15);
    }

    public MessageItemBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds));
    }

    private MessageItemBinding(View mRoot, DataBindingComponent component, Object[] objects) {
        // Views reach the parent constructor in its parameter order, not slot order, so each slot
        // index here decides which field a view lands in.
        super(component, mRoot, (AppCompatTextView) objects[7], (MaterialButton) objects[15], (AppCompatTextView) objects[11], (View) objects[14], (TextView) objects[9], (ImageView) objects[8], (CardView) objects[4], (ImageView) objects[6], (ImageView) objects[2], (ImageView) objects[5], (RecyclerView) objects[3], (TimeAgo) objects[10], (MaterialTextView) objects[13], (TextView) objects[1]);
        this.mDirtyFlags = -1L;
        this.flaggedAttachmentsText.setTag(null);
        this.broadcastLabel.setTag(null);
        this.broadcastIcon.setTag(null);
        this.messageCard.setTag(null);
        this.translatedIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.flaggedIcon.setTag(null);
        ConstraintLayout root0 = (ConstraintLayout) objects[0];
        root0.setTag(null);
        this.attachmentList.setTag(null);
        this.timeAgo.setTag(null);
        this.senderNameText.setTag(null);
        // Tagging the root with this binding lets the view be looked back up to it.
        mRoot.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setMessage(final MessageUI messageUI) {
        this.message = messageUI;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // The message is stored before bit 1 is set, so the next executeBindings reads the new
        // value; 19 is also the id setVariable routes here.
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final MessagesThreadViewModel messagesThreadViewModel) {
        this.viewModel = messagesThreadViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(46);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter called during binding
            // leaves its bit for the following pass instead of losing it.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MessageUI messageUI = this.message;
        final MessagesThreadViewModel messagesThreadViewModel = this.viewModel;
        boolean isTranslated;
        boolean broadcast;
        String firstName;
        int placeHolderBackgroundColor;
        int placeHolderFontColor;
        boolean hasAttachments;
        boolean hasText;
        boolean flagged;
        String createdAt;
        String avatarUrl;
        String fullName;

        // Bits 8 through 0x100 are added only to this local copy as branch marks and are never
        // written back to mDirtyFlags.
        if ((flags & 7L) != 0) {
            // Mask 5 means message changed or full rebind; a view model change alone (flags 2)
            // skips reading the message and keeps the defaults below.
            long messageMask = flags & 5L;
            if (messageMask != 0) {
                MessageType messageType;
                List<AttachmentItem> attachments;
                RecipientUI recipientUI;
                String content;
                if (messageUI != null) {
                    messageType = messageUI.getMessageType();
                    attachments = messageUI.getMessageAttachments();
                    recipientUI = messageUI.getCreatedBy();
                    createdAt = messageUI.getCreatedAt();
                    isTranslated = messageUI.isTranslated();
                    content = messageUI.getContent();
                } else {
                    messageType = null;
                    attachments = null;
                    recipientUI = null;
                    createdAt = null;
                    isTranslated = false;
                    content = null;
                }
                broadcast = messageType == MessageType.MESSAGE_TYPE_BROADCAST;
                boolean attachmentsEmpty = attachments != null ? attachments.isEmpty() : false;
                if (recipientUI != null) {
                    firstName = recipientUI.getFirstName();
                    fullName = recipientUI.getFullName();
                    avatarUrl = recipientUI.getAvatarUrl();
                    placeHolderBackgroundColor = recipientUI.getPlaceHolderBackgroundColor();
                    placeHolderFontColor = recipientUI.getPlaceHolderFontColor();
                } else {
                    firstName = null;
                    placeHolderFontColor = 0;
                    fullName = null;
                    avatarUrl = null;
                    placeHolderBackgroundColor = 0;
                }
                String trimmedContent = content != null ? content.trim() : null;
                hasAttachments = !attachmentsEmpty;
                if (messageMask != 0) {
                    // Marks the attachments branch with 16, which later causes the flag details to
                    // be read even for an unflagged message.
                    flags = hasAttachments ? flags | 16L : flags | 8L;
                }
                hasText = !(trimmedContent != null ? trimmedContent.isEmpty() : false);
            } else {
                hasText = false;
                broadcast = false;
                hasAttachments = false;
                firstName = null;
                placeHolderFontColor = 0;
                createdAt = null;
                isTranslated = false;
                fullName = null;
                avatarUrl = null;
                placeHolderBackgroundColor = 0;
            }
            // flagged is read for a view model change too, because the flagged icon is rebound
            // whenever bit 1, 2 or 4 is set.
            flagged = false;
            if (messageUI != null) {
                flagged = messageUI.isFlagged();
            }
            if ((flags & 7L) != 0) {
                flags = flagged ? flags | 0x40L : flags | 0x20L;
            }
        } else {
            hasText = false;
            broadcast = false;
            createdAt = null;
            hasAttachments = false;
            firstName = null;
            placeHolderFontColor = 0;
            isTranslated = false;
            flagged = false;
            avatarUrl = null;
            placeHolderBackgroundColor = 0;
            fullName = null;
        }

        boolean notResolved = false;
        // 0x50 is the flagged mark 0x40 or the attachments mark 0x10. For example, setMessage on a
        // message with attachments gives flags 0x31 (unflagged) or 0x51 (flagged), and both read
        // isNotResolved.
        if ((flags & 80L) != 0) {
            FlagDetailsUI flagDetailsUI = null;
            if (messageUI != null) {
                flagDetailsUI = messageUI.getFlagDetails();
            }
            if (flagDetailsUI != null) {
                notResolved = flagDetailsUI.isNotResolved();
            }
        }

        // With attachments and unresolved flag details, showFlaggedAttachments is true whether or
        // not the message itself is flagged.
        boolean showFlaggedAttachments = (flags & 5L) != 0 && hasAttachments ? notResolved : false;

        long flaggedMask = flags & 7L;
        if (flaggedMask != 0) {
            // From here on, notResolved counts only for a flagged message, so an unflagged one
            // never shows the flagged icon.
            if (!flagged) {
                notResolved = false;
            }
            if (flaggedMask != 0) {
                flags = notResolved ? flags | 0x100L : flags | 0x80L;
            }
        } else {
            notResolved = false;
        }

        // The feature check runs only when the 0x100 mark is set, meaning a flagged, unresolved
        // message, and it also needs a non-null view model; otherwise the result is false.
        boolean flaggedMessagesEnabled = (flags & 0x100L) != 0 && messagesThreadViewModel != null
                ? messagesThreadViewModel.getFlagManager().isEnabled("flagged_messages")
                : false;
        long bindFlaggedMask = 7L & flags;
        boolean showFlaggedIcon = bindFlaggedMask != 0 && notResolved ? flaggedMessagesEnabled : false;

        // Views derived from the message are rebound only for bit 1 or bit 4, so a view model
        // change leaves them as they were.
        if ((flags & 5L) != 0) {
            ViewBindingAdapters.setVisible(this.flaggedAttachmentsText, showFlaggedAttachments);
            ViewBindingAdapters.setVisible(this.broadcastLabel, broadcast);
            ViewBindingAdapters.setVisible(this.broadcastIcon, broadcast);
            ViewBindingAdapters.setVisible(this.messageCard, hasText);
            ViewBindingAdapters.setVisible(this.translatedIcon, isTranslated);
            // The two color arguments are 0 when the message or its creator is null.
            ViewBindingAdapters.loadAvatar(this.avatarImage, avatarUrl, fullName, (String) null, placeHolderBackgroundColor, placeHolderFontColor);
            ViewBindingAdapters.setVisible(this.attachmentList, hasAttachments);
            BindingAdapters.setText(this.timeAgo, createdAt);
            BindingAdapters.setText(this.senderNameText, fullName);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(firstName);
                this.timeAgo.setContentDescription(createdAt);
                this.senderNameText.setContentDescription(fullName);
            }
        }

        // The flagged icon also depends on the view model, so it is rebound for bit 2 as well. For
        // example, flags 2 with a flagged, unresolved message become 0x142 and show the icon once
        // the feature is enabled.
        if (bindFlaggedMask != 0) {
            ViewBindingAdapters.setVisible(this.flaggedIcon, showFlaggedIcon);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 19 and 46 route to setMessage and setViewModel; any other id returns false, meaning
        // it is not handled here.
        if (variableId == 19) {
            setMessage((MessageUI) variable);
        } else if (variableId == 46) {
            setViewModel((MessagesThreadViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full rebind bit, which falls in both the message mask 5 and the combined
            // mask 7, so every view is rebound.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
