/*
 * Binds the submission-history screen. It maps a coordinator root, app bar, details layout,
 * recycler view and toolbar into five slots. Its only live binding is the toolbar's navigation
 * click, which posts a NavigateUp event to the view model's menu events. The flags use 0x1 for
 * viewModel and 0x2 for a full refresh.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.coreui.NavEvent;

import app.submitassignment.SubmissionHistoryViewModel;

import app.coreui.NavigationViewModel;

import app.state.DataState;

public final class SubmissionHistoryBindingImpl extends AbstractSubmissionHistoryBinding implements callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views come from ids at indexes 2 to 4, while index 0, the root, and index 1,
        // the toolbar, come from layout tags.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.cl_assignment_details, 3);
        sViewsWithIds.put(R.id.rv_submission_history, 4);
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces this with 0x2.
     */
    public long mDirtyFlags = -1;

    public final callback.OnClickListener mCallback;

    public SubmissionHistoryBindingImpl(View root, DataBindingComponent mBindingComponent) {
        this(mBindingComponent, root, mapBindings(mBindingComponent, root, 5, null, sViewsWithIds));
    }

    private SubmissionHistoryBindingImpl(DataBindingComponent mBindingComponent, View root, Object[] bindings) {
        // Only the recycler view and toolbar are kept in fields; the app bar and details layout
        // are cast and then left unused.
        super(mBindingComponent, root, (RecyclerView) bindings[4], (MaterialToolbar) bindings[1]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        ConstraintLayout assignmentDetails = (ConstraintLayout) bindings[3];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback = new callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered in any slot, so every field change is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }








        // Set only on a full refresh. setViewModel marks 0x1 and skips this, which is enough
        // because the listener reads the current view model when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

                this.toolbar.setNavigationOnClickListener(this.mCallback);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public final void setViewModel(SubmissionHistoryViewModel ViewModel) {
        // The view model is stored without updateRegistration, so its own changes never call
        // onFieldChange.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId)  {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NavigationViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A navigation click with no view model does nothing.
        if (viewModelJavaLangObjectNull) {


            // Wraps the singleton NavigateUp event in a DataState and sets it on the menu events.
            viewModel.getMenuEvents().setValue(new DataState<>(NavEvent.NavigateUp.INSTANCE));
        }
    }
}
