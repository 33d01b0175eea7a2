package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.submitassignment.SubmitAssignmentViewModel;

import attachment.AttachmentItem;

public abstract class AttachmentBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final MaterialButton actionButton;

    public final ImageView icon;

    public final TextView label;

    /**
     * Position and viewModel start null and are filled only through the subclass setters.
     */
    public Integer position;

    public SubmitAssignmentViewModel viewModel;

    public AttachmentItem item;

    public AttachmentBindingBase(Object _bindingComponent, View _root,
                                    MaterialButton actionButton, ImageView icon, TextView label) {
        super(1, _root, _bindingComponent);
        this.actionButton = actionButton;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Implementations store the value and then mark their own dirty bit, so each setter has its
     * own bit.
     */
    public abstract void setItem(AttachmentItem item);
    public abstract void setPosition(Integer position);

    public abstract void setViewModel(SubmitAssignmentViewModel viewModel);
}
