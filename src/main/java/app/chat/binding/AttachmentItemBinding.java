/*
 * Binds one AttachmentItem to an attachment row: the image URL goes into the icon through
 * ViewBindingAdapters.loadImage, and the file id becomes the icon's content description.
 * setAttachment and invalidateAll set bits in dirtyFlags and request a rebind, and executeBindings
 * takes and clears those bits under the object lock before applying the item. Only variable id 19
 * is accepted, and no observable fields are tracked.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentItem;
import app.ui.ViewBindingAdapters;

import com.branelor.georgetownsc.R;

public final class AttachmentItemBinding extends AbstractAttachmentItemBinding {

    /**
     * Maps the delete button's id to slot 2 of the mapped views array; slots 0 and 1 are found
     * through their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a new attachment and bit 2 a full rebind; executeBindings reads and resets it
     * inside a synchronized block.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_delete_attachment, 2);
    }

    public AttachmentItemBinding(View view, DataBindingComponent component) {
        // 3 is the size of the mapped array: the root at 0, the icon at 1 and the delete button at
        // 2.
        this(view, component, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private AttachmentItemBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (View) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1;
        this.attachmentIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String imgUrl;
        String fileId;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AttachmentItem item = this.attachment;

        // After construction the flags are 2, so the first pass binds even with a null item,
        // clearing the description and passing null to loadImage.
        if ((flags & 3L) == 0 || item == null) {
            imgUrl = null;
            fileId = null;
        } else {
            imgUrl = item.imgUrl;
            fileId = item.fileId;
        }

        if ((flags & 3L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.attachmentIcon.setContentDescription(fileId);
            }
            ViewBindingAdapters.loadImage(this.attachmentIcon, imgUrl);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 19) {
            return false;
        }
        setAttachment((AttachmentItem) variable);
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public final void setAttachment(AttachmentItem attachmentItem) {
        this.attachment = attachmentItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }
}
