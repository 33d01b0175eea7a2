package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.StaticBinding;
import app.ui.live.LiveFeedViewModel;

/**
 * Binding of live_feed_fragment: the toolbar with the filter item, the list of posts and the error
 * shown when there are none. The fragment and the observers name the one list of posts
 * recyclerView, rvLiveFeed and liveFeedStoriesView.
 */
public class LiveFeedBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_live_feed, 2);
        sViewsWithIds.put(R.id.error_container, 3);
    }

    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final RecyclerView rvLiveFeed;
    public final RecyclerView liveFeedStoriesView;
    public final View errorContainer;

    private LiveFeedViewModel mViewModel;

    public LiveFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LiveFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (MaterialToolbar) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        rvLiveFeed = recyclerView;
        liveFeedStoriesView = recyclerView;
        errorContainer = (View) bindings[3];
        setRootTag(root);
    }

    public LiveFeedViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LiveFeedViewModel viewModel) {
        mViewModel = viewModel;
    }
}
