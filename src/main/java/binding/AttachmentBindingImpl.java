/*
 * Concrete attachment-row binding. It maps the inflated views into an array, records changed
 * variables as bits in mDirtyFlags, and applies only the affected bindings in executeBindings. The
 * bits are 0x1 for viewModel, 0x2 for position, 0x4 for item and 0x8 for a full refresh. Setters
 * mark bits and request a rebind. executeBindings copies the item's accessibilityContent into the
 * icon and label, sets the icon through an adapter, and attaches the row click listener. A click
 * sends the row's position to the view model's attachmentClickEvent.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;

import app.submitassignment.SubmitAssignmentViewModel;

import app.attachments.AttachmentItem;

import bindingadapters.AttachmentBindingAdapters;

public final class AttachmentBindingImpl extends AttachmentBindingBase implements callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the delete button at index 3 of the bindings array, which the constructor casts
        // to actionButton.
        sViewsWithIds.put(R.id.b_delete_attachment, 3);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final callback.OnClickListener mCallback;

    public long  mDirtyFlags;

    public AttachmentBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        // Maps four slots: 0 the root, 1 the icon, 2 the label and 3 the button.
        this(_bindingComponent, _root,
                mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    private AttachmentBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Marks everything dirty, although invalidateAll below then replaces this with 0x8 alone.
        mDirtyFlags = -1L;
        // Clears the layout tags used for mapping now that the views are held in fields.
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.label.setTag(null);
        // Stores this binding on the root view, where the data binding library looks it up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // The source id 1 is passed back to onCallbackClick, which does not read it.
        this.mCallback = new callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SubmitAssignmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SubmitAssignmentViewModel object, int fieldId) {
        // Only a notification with fieldId 0 marks the view model dirty; other field ids are
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during binding marks
        // work for the next pass instead of being lost.
        long  dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttachmentItem item = this.item;

        String description = null;
        String itemGetAccessibilityContent = null;
        // The mask 0xc covers item (0x4) and full refresh (0x8). For example, after setItem the
        // flags are 0x4, and 0x4 & 0xc = 4, so the text and icon update while the click listener
        // is left as is.
        long itemFlag = dirtyFlags & 0xcL;
        if (itemFlag != 0) {
            // A null item leaves description null, which clears the label text and both content
            // descriptions.
            if (item != null) {
                // read item.accessibilityContent
                itemGetAccessibilityContent = item.accessibilityContent;
                description = itemGetAccessibilityContent;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(description);
                this.label.setContentDescription(description);
            }
            AttachmentBindingAdapters.setIcon(this.icon, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, description);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh, since the callback object never changes and reads the
            // current position and view model at click time.
            this.root.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 0x8 lies inside both masks in executeBindings, so every
            // binding reruns.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void setItem(AttachmentItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(SubmitAssignmentViewModel ViewModel) {
        // Moves the slot 0 listener onto the new view model, dropping the one on any previous
        // model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId)  {
        // position
        Integer position = this.position;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SubmitAssignmentViewModel viewModel = this.viewModel;



        // With no view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Unboxes position, so a click that reaches here with a view model set but position
            // still null throws NullPointerException.
            int positionValue = position;
            viewModel.attachmentClickEvent.setValue(positionValue);
        }
    }
}
