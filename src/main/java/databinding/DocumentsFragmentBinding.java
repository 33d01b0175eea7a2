/*
 * Exposes the documents screen's six views and feeds the list from a view model. The id table
 * assigns slots 1 to 6, collected into an array of 7 and cast into fields. setViewModel only
 * stores the model, and setLifecycleOwner starts observing its folder stream. The view model must
 * therefore be set before the owner for the list to receive folders.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView;
import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.DocumentsAdapter;
import app.documents.DocumentsListViewModel;
import app.ui.StaticBinding;

/**
 * Binding of documents_fragment: the toolbar with search and options, the breadcrumbs, the error
 * text, the swipe-refreshed list and the add button. The list shows the view model's folder
 * (distinctFolder's documents) once both the view model and a lifecycle owner are set.
 */
public class DocumentsFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bread_crumb_view, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.add_button, 6);
    }

    public final MaterialToolbar toolbar;
    public final BreadCrumbView breadCrumbView;
    public final TextView errorText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final FloatingActionButton addButton;

    private DocumentsListViewModel mViewModel;

    public DocumentsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Slots go up to 6, so the array has 7 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DocumentsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (MaterialToolbar) bindings[1];
        breadCrumbView = (BreadCrumbView) bindings[2];
        errorText = (TextView) bindings[3];
        swipeRefresh = (SwipeRefreshLayout) bindings[4];
        recyclerView = (RecyclerView) bindings[5];
        addButton = (FloatingActionButton) bindings[6];
        setRootTag(root);
    }

    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the view model; the folder observation starts in setLifecycleOwner, so a model
     * set after the owner is not observed until setLifecycleOwner runs again.
     */
    public void setViewModel(DocumentsListViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (mViewModel != null && lifecycleOwner != null) {
            mViewModel.getDistinctFolder().observe(lifecycleOwner, folder -> {
                // The adapter is checked on every emission, not when observing starts, so a
                // DocumentsAdapter attached later still gets the next folder; with no adapter or
                // another adapter type, the folder's documents are dropped.
                if (recyclerView.getAdapter() instanceof DocumentsAdapter) {
                    ((DocumentsAdapter) recyclerView.getAdapter()).submitList(folder.getDocuments());
                }
            });
        }
    }
}
