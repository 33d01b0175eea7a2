/*
 * Base binding for a message row in a thread. It exposes the sender name, content, card, avatar,
 * flagged and attachment icons, attachment list, time label and translated label, plus the message
 * and thread view model the row shows. The two abstract setters are the entry points for these
 * variables; the fields are plain, so assigning them directly schedules no rebind.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.MessagesThreadViewModel;
import com.branelor.chat.ui.models.MessageUI;
import com.branelor.core_ui.customviews.TimeAgo;

public abstract class AbstractMessageItemBinding extends ViewDataBinding {

    public final AppCompatTextView senderNameText;
    public final AppCompatTextView contentText;
    public final CardView cardView;
    public final ImageView avatarImage;
    public final ImageView flaggedIcon;
    public final ConstraintLayout rootLayout;
    public final ImageView attachmentIcon;
    public final RecyclerView attachmentList;
    public final TimeAgo timeAgo;
    public final AppCompatTextView translatedLabel;
    public MessageUI message;
    public MessagesThreadViewModel viewModel;

    public AbstractMessageItemBinding(Object obj, View view, AppCompatTextView senderNameText, AppCompatTextView contentText, CardView cardView, ImageView avatarImage, ImageView flaggedIcon, ConstraintLayout rootLayout, ImageView attachmentIcon, RecyclerView attachmentList, TimeAgo timeAgo, AppCompatTextView translatedLabel) {
        // 0 is passed as ViewDataBinding's observable local field count, so this base registers no
        // observers on the message or view model, and later changes inside those objects are not
        // picked up here.
        super(obj, view, 0);
        this.senderNameText = senderNameText;
        this.contentText = contentText;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.flaggedIcon = flaggedIcon;
        this.rootLayout = rootLayout;
        this.attachmentIcon = attachmentIcon;
        this.attachmentList = attachmentList;
        this.timeAgo = timeAgo;
        this.translatedLabel = translatedLabel;
    }

    public abstract void setMessage(MessageUI messageUI);

    public abstract void setViewModel(MessagesThreadViewModel messagesThreadViewModel);

    public static final int layoutId;

    static {
        layoutId = 0;
    }
}
