/*
 * Base for the data binding of a received message row that can be flagged. It keeps the fourteen
 * views that the concrete binding passes in, and the message and view model that the row shows.
 * Subclasses supply setMessage and setViewModel, the two setters through which those values are
 * given to the row.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.MessagesThreadViewModel;
import com.branelor.chat.ui.models.MessageUI;
import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View references of a received message row that can be flagged, plus the message and view model
 * shown.
 */
public abstract class AbstractFlaggedMessageItemBinding extends ViewDataBinding {

    /**
     * Every view field is final, so each reference is fixed at construction and stays with this
     * row for the binding's life.
     */
    public final AppCompatTextView flaggedAttachmentsText;
    public final MaterialButton bOptions;
    public final AppCompatTextView messageText;
    public final View broadcastDivider;
    public final TextView broadcastLabel;
    public final ImageView translatedIcon;
    public final CardView messageCard;
    public final ImageView avatarImage;
    public final ImageView broadcastIcon;
    public final ImageView flaggedIcon;
    public final RecyclerView attachmentList;
    /**
     * BindingAdapters.setText, under the time attribute, takes a TimeAgo and an ISO time string.
     */
    public final TimeAgo timeAgo;
    public final MaterialTextView resolvedText;
    public final TextView senderNameText;
    /**
     * These two fields are public and not final, so code outside the binding can assign them
     * without going through the abstract setters.
     */
    public MessageUI message;
    public MessagesThreadViewModel viewModel;

    /**
     * The parameters come in the same order as the fields they fill, after the binding component
     * and the root view.
     */
    public AbstractFlaggedMessageItemBinding(Object obj, View view, AppCompatTextView flaggedAttachmentsText, MaterialButton bOptions, AppCompatTextView messageText, View broadcastDivider, TextView broadcastLabel, ImageView translatedIcon, CardView messageCard, ImageView avatarImage, ImageView broadcastIcon, ImageView flaggedIcon, RecyclerView attachmentList, TimeAgo timeAgo, MaterialTextView resolvedText, TextView senderNameText) {
        // Passes 0 as the count of observable local fields, so the base tracks no observables for
        // this layout.
        super(obj, view, 0);
        this.flaggedAttachmentsText = flaggedAttachmentsText;
        this.bOptions = bOptions;
        this.messageText = messageText;
        this.broadcastDivider = broadcastDivider;
        this.broadcastLabel = broadcastLabel;
        this.translatedIcon = translatedIcon;
        this.messageCard = messageCard;
        this.avatarImage = avatarImage;
        this.broadcastIcon = broadcastIcon;
        this.flaggedIcon = flaggedIcon;
        this.attachmentList = attachmentList;
        this.timeAgo = timeAgo;
        this.resolvedText = resolvedText;
        this.senderNameText = senderNameText;
    }

    public abstract void setMessage(MessageUI messageUI);

    public abstract void setViewModel(MessagesThreadViewModel messagesThreadViewModel);
}
