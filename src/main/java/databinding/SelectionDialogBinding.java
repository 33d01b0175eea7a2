/*
 * Finds the selection sheet's title, search box, close button, scroll view and inner list by id,
 * and writes the title lazily. setTitle stores the title, marks the binding dirty and requests a
 * rebind; executeBindings later clears the flag and copies the stored title into titleText. The
 * dirty flag is only touched under the binding's own lock, so a request on one thread and the
 * rebind on another agree on it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;

import app.selectiondialog.SelectionDialogViewModel;

/**
 * Binding of selection_dialog: the sheet's title, search and close controls and its list.
 */
public final class SelectionDialogBinding extends StaticBinding {
    public final TextView titleText;
    public final SearchView searchView;
    public final ImageButton closeButton;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerViewInner;
    protected String mTitle;
    protected SelectionDialogViewModel mViewModel;
    /**
     * Starts true, so hasPendingBindings reports work before any title has been set.
     */
    private boolean mDirty = true;

    private SelectionDialogBinding(View root) {
        super((Object) null, root, 0);
        titleText = root.findViewById(R.id.selection_title);
        searchView = root.findViewById(R.id.search_view);
        closeButton = root.findViewById(R.id.close_button);
        scrollView = root.findViewById(R.id.scroll_view);
        recyclerViewInner = root.findViewById(R.id.recycler_view_inner);
        setRootTag(root);
    }

    public static SelectionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectionDialogBinding(root);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        invalidateAll();
    }

    public SelectionDialogViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SelectionDialogViewModel viewModel) {
        // Unlike setTitle, this marks nothing dirty, since executeBindings reads only the title.
        mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the text is written, so a setTitle arriving meanwhile
            // marks the binding dirty again instead of being lost.
            mDirty = false;
        }
        titleText.setText(mTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }
}
