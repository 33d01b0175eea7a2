package staffbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;

import staff.StaffViewModel;

/**
 * Binding of staff_fragment: the toolbar with the search item, the staff list, the view shown when
 * it has no one, and the loading spinner, which shows while the view model loads.
 */
public class StaffFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.staff_list, 2);
        sViewsWithIds.put(R.id.staff_progress, 3);
        sViewsWithIds.put(R.id.staff_empty, 4);
    }

    public final MaterialToolbar toolbar;
    public final RecyclerView staffList;
    public final ProgressBar progress;
    /** The view shown in the list's place when it has no one (LiveDataObserver2(12)). */
    public final View staffEmpty;

    private StaffViewModel mViewModel;

    public StaffFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StaffFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (MaterialToolbar) bindings[1];
        staffList = (RecyclerView) bindings[2];
        progress = (ProgressBar) bindings[3];
        staffEmpty = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public StaffViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(StaffViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        StaffViewModel viewModel = mViewModel;
        Boolean loading = viewModel != null ? viewModel.isLoading().getValue() : null;
        progress.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
