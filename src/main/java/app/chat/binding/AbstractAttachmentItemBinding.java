/*
 * Base binding for an attachment row. It holds the delete button and icon views passed up by a
 * subclass, plus the bound item. AttachmentItemBinding implements setAttachment by storing the
 * item, marking it dirty and requesting a rebind.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentItem;

public abstract class AbstractAttachmentItemBinding extends ViewDataBinding {

    public final View deleteButton;
    public final ImageView attachmentIcon;
    public AttachmentItem attachment;

    public AbstractAttachmentItemBinding(Object obj, View view, View deleteButton, ImageView attachmentIcon) {
        super(obj, view, 0);
        this.deleteButton = deleteButton;
        this.attachmentIcon = attachmentIcon;
    }

    public abstract void setAttachment(AttachmentItem attachmentItem);

    public static final int layoutId;

    static {
        layoutId = 0;
    }
}
