/*
 * Base binding for one attachment row in a list. It holds a button, icon and label plus three
 * variables: item, position and viewModel. setVariable turns generic id-based assignments into the
 * typed abstract setters. inflate creates the layout and returns the concrete
 * AttachmentBindingImpl.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;

import app.submitassignment.SubmitAssignmentViewModel;

import app.attachments.AttachmentItem;

public abstract class AttachmentBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final MaterialButton actionButton;

    public final ImageView icon;

    public final TextView label;

    public Integer position;

    public SubmitAssignmentViewModel viewModel;

    public AttachmentItem item;

    public AttachmentBindingBase(Object _bindingComponent, View _root,
                                    MaterialButton actionButton, ImageView icon, TextView label) {
        // Declares one local observable slot; the concrete class registers the view model in slot
        // 0.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setItem(AttachmentItem item);
    public abstract void setPosition(Integer position);

    public abstract void setViewModel(SubmitAssignmentViewModel viewModel);

    /** 4 is the item, 27 the position and 46 the viewModel variable, as the setters notify them. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            // A value of the wrong type for a known id throws ClassCastException here, not false.
            setItem((AttachmentItem) variable);
        } else if (variableId == 27) {
            setPosition((Integer) variable);
        } else if (variableId == 46) {
            setViewModel((SubmitAssignmentViewModel) variable);
        } else {
            // Returns false for any other id, telling the caller this layout has no such variable.
            return false;
        }
        return true;
    }

    public static AttachmentBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so that parent only supplies layout params, then adds the view
        // by hand when attachToParent is true. Passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.assignment_attachment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // No binding component is supplied, so the concrete binding is built without one.
        return new AttachmentBindingImpl(root, null);
    }
}
