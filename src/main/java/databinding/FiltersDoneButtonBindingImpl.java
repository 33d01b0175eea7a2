/*
 * Implements the done button binding with no bound expressions. setViewModel stores the model for
 * readers through getViewModel, and every hook of the binding cycle reports nothing to do.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModel;

/** The filters sheet's done button: it holds the sheet's view model for the sheet to read. */
public class FiltersDoneButtonBindingImpl extends FiltersDoneButtonBinding {

    public FiltersDoneButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every variable id, so the view model has to be passed through
        // setViewModel, not setVariable.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings does not go on to the empty executeBindings.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
