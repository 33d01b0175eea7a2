/*
 * Base binding for an attachment preview card. It keeps the action button, card, root layout,
 * three icons, time label, and title and subtitle views that a subclass supplies from its layout,
 * plus the bound attachment. The constructor only stores these views and passes 0 to
 * ViewDataBinding as its observable field count.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentItem;
import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractAttachmentPreviewBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final CardView cardView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TimeAgo timeAgo;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Plain public field, so writing to it directly marks nothing dirty and does not by itself
     * refresh any view.
     */
    public AttachmentItem attachment;

    public AbstractAttachmentPreviewBinding(Object obj, View view, MaterialButton actionButton, CardView cardView, ConstraintLayout rootLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, TimeAgo timeAgo, TextView titleText, TextView subtitleText) {
        super(obj, view, 0);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.timeAgo = timeAgo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setAttachment(AttachmentItem attachment);

    public static final int layoutId;

    static {
        layoutId = 0;
    }
}
