/*
 * Gives the schools menu screen typed access to its button, list, subscribe button and hint views,
 * and holds the view model the fragment sets. The view model is only stored; setting it neither
 * marks the binding dirty nor rebinds any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.schools.menu.SchoolsMenuViewModel;
import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

/**
 * Binding of schools_menu_fragment: the list of schools, the button that switches it between the
 * user's schools and all of them, the subscribe button and its onboarding hint.
 */
public class SchoolsMenuFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five ids on slots 1 to 5; the constructor reads them back in this order.
        sViewsWithIds.put(R.id.schools_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.subscribe_button, 3);
        sViewsWithIds.put(R.id.hint_view, 4);
        sViewsWithIds.put(R.id.tv_onboarding_tap, 5);
    }

    public final Button schoolsButton;
    public final RecyclerView recyclerView;
    /** The same list as recyclerView. */
    public final RecyclerView schoolsList;
    public final Button subscribeButton;
    public final View hintView;
    public final TextView tvOnboardingTap;

    private SchoolsMenuViewModel mViewModel;

    public SchoolsMenuFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 holds slots up to 5; index 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SchoolsMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        schoolsButton = (Button) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        // Both names refer to the one list view, so setting an adapter through either affects the
        // same list.
        schoolsList = recyclerView;
        subscribeButton = (Button) bindings[3];
        hintView = (View) bindings[4];
        tvOnboardingTap = (TextView) bindings[5];
        setRootTag(root);
    }

    public SchoolsMenuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Unlike SelectionRowBinding.setViewModel, this does not call invalidateAll.
     */
    public void setViewModel(SchoolsMenuViewModel viewModel) {
        mViewModel = viewModel;
    }
}
