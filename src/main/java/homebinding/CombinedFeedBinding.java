package homebinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the combined feed screen: the views its observers read.
 */
public abstract class CombinedFeedBinding extends ViewDataBinding {
    public final View error;
    public final RecyclerView rvFeed;

    protected CombinedFeedBinding(Object bindingComponent, View root, int localFieldCount, View error,
            RecyclerView rvFeed) {
        super(bindingComponent, root, localFieldCount);
        this.error = error;
        this.rvFeed = rvFeed;
    }
}
