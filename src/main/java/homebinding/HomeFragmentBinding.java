/*
 * Holds the home screen's views, found once, and keeps one text view in step with the view model's
 * diningItem LiveData. setViewModel registers that LiveData as observed field 0. A change to it,
 * or invalidateAll, sets the dirty flag and asks for a rebind, and executeBindings clears the flag
 * and writes the dining text. The feed resource is only stored.
 */
package homebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.branelor.georgetownsc.R;
import com.google.android.material.tabs.TabLayout;

import app.common.Resource;
import feed.model.CombinedFeeds;
import feed.model.DiningItem;
import com.branelor.app.home.ui.HomeViewModel;

/**
 * Binding of home_fragment: the home screen's views, its view model and the last feed resource.
 * The dining text follows the view model's diningItem.
 */
public class HomeFragmentBinding extends StaticBinding {
    /**
     * Maps each layout id to its slot in the bindings array. Slot 1, the dining text, is not
     * listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.permission_view, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.iv_banner, 5);
        sViewsWithIds.put(R.id.cl_dining, 6);
        sViewsWithIds.put(R.id.rv_combined_feed_events, 7);
        sViewsWithIds.put(R.id.tl_events, 8);
        sViewsWithIds.put(R.id.rv_combined_feed, 9);
    }

    public final PermissionEmbedded permissionView;

    public final TabLayout tabLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final ImageView ivBanner;

    public final ConstraintLayout clDining;

    public final RecyclerView rvCombinedFeedEvents;

    public final TabLayout tlEvents;

    public final RecyclerView rvCombinedFeed;

    private final TextView diningText;

    private HomeViewModel mViewModel;

    private Resource<CombinedFeeds> mResource;

    private boolean mDirty = true;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The array has ten slots, and the constructor reads slots 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed field is the diningItem LiveData at local id 0.
        super(bindingComponent, root, 1);
        diningText = (TextView) bindings[1];
        permissionView = (PermissionEmbedded) bindings[2];
        tabLayout = (TabLayout) bindings[3];
        swipeRefresh = (SwipeRefreshLayout) bindings[4];
        ivBanner = (ImageView) bindings[5];
        clDining = (ConstraintLayout) bindings[6];
        rvCombinedFeedEvents = (RecyclerView) bindings[7];
        tlEvents = (TabLayout) bindings[8];
        rvCombinedFeed = (RecyclerView) bindings[9];
        diningText.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first binding pass writes the dining text.
        invalidateAll();
    }

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(HomeViewModel viewModel) {
        mViewModel = viewModel;
        // Moves observation to the new view model's diningItem. A null view model stops the
        // observation.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getDiningItem() : null);
        invalidateAll();
    }

    public Resource<CombinedFeeds> getResource() {
        return mResource;
    }

    public void setResource(Resource<CombinedFeeds> resource) {
        // No rebind is requested, since executeBindings does not read the resource.
        mResource = resource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the dining LiveData, is observed. Returning true asks for a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirty happens under this lock.
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before reading, so a change that arrives during the write marks
            // the binding dirty again.
            mDirty = false;
        }
        DiningItem item = mViewModel != null ? mViewModel.getDiningItem().getValue() : null;
        // A title "Lunch" with description "Pizza" gives "Lunch\nPizza". With no view model or no
        // item, the text is cleared.
        diningText.setText(item != null ? item.getTitle() + "\n" + item.getDescription() : null);
    }
}
