/*
 * Holds typed references to the behaviour screen's tab bar and pager, plus a view model field. The
 * id table numbers the two views 1 and 2, mapBindings collects them into an array, and the private
 * constructor casts each slot into its field. The view model is kept for callers to read back and
 * drives no view here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.georgetownsc.R;
import com.google.android.material.tabs.TabLayout;

import behavior.BehaviorViewModel;

/**
 * Binding of behavior_fragment: the behaviour screen's tabs over their pager.
 */
public class BehaviorFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    protected BehaviorViewModel mViewModel;

    public BehaviorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Slots run up to 2, so the array has 3 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BehaviorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tabLayout = (TabLayout) bindings[1];
        viewPager = (ViewPager2) bindings[2];
        setRootTag(root);
    }

    public BehaviorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the view model: no observation starts and no view changes, so passing null just
     * clears what getViewModel returns.
     */
    public void setViewModel(BehaviorViewModel viewModel) {
        mViewModel = viewModel;
    }
}
