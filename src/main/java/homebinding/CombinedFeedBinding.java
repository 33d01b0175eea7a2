package homebinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the combined feed screen: the views its observers read.
 */
public abstract class CombinedFeedBinding extends ViewDataBinding {
    public final View error;

    protected CombinedFeedBinding(Object bindingComponent, View root, int localFieldCount, View error) {
        super(bindingComponent, root, localFieldCount);
        this.error = error;
    }
}
