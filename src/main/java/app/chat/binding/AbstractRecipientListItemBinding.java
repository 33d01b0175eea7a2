/*
 * Holds the views and variables of a recipient list row, leaving both setters to a subclass.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat2.MessagesThreadViewModel;
import com.branelor.chat.ui.models.RecipientUI;

/**
 * Base for a recipient row: avatar, badge, name and role views, plus a view model and a
 * recipient.
 */
public abstract class AbstractRecipientListItemBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView nameText;
    public final TextView roleText;
    public MessagesThreadViewModel viewModel;
    public RecipientUI recipient;

    public AbstractRecipientListItemBinding(Object obj, View view, ImageView avatarImage, ImageView badgeImage, TextView nameText, TextView roleText) {
        // The other bases in this package pass 0 here; this one passes 1 as the observable local
        // field count, reserving one slot a subclass can use to observe a value and react through
        // onFieldChange.
        super(obj, view, 1);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.roleText = roleText;
    }

    public abstract void setRecipient(RecipientUI recipientUI);

    public abstract void setViewModel(MessagesThreadViewModel messagesThreadViewModel);

    public static final int layoutId;

    static {
        layoutId = 0;
    }
}
