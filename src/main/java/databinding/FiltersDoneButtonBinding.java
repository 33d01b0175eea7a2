package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/**
 * Binding of filters_dialog_done_button: the filters sheet's done button and its view model.
 */
public abstract class FiltersDoneButtonBinding extends ViewDataBinding {
    protected ViewModel mViewModel;

    protected FiltersDoneButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ViewModel viewModel);

    public ViewModel getViewModel() {
        return mViewModel;
    }
}
