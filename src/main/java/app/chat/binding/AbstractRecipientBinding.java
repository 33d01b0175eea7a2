/*
 * Base binding for a recipient entry with avatar, name and role views and the bound RecipientUI.
 * RecipientItemBinding fills it from its layout and implements setRecipient, which stores the
 * recipient and marks it dirty so executeBindings redraws the avatar and text.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

public abstract class AbstractRecipientBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView roleText;
    public RecipientUI recipient;

    public AbstractRecipientBinding(Object obj, View view, ImageView avatarImage, TextView nameText, TextView roleText) {
        super(obj, view, 0);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.roleText = roleText;
    }

    public abstract void setRecipient(RecipientUI recipientUI);

    public static final int layoutId;

    static {
        layoutId = 0;
    }
}
