/*
 * Gives the forms screen typed access to its app bar, title, container, list and button, resolved
 * by slot from the inflated root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.ui.StaticBinding;

/**
 * Binding of forms_fragment: the app bar and its title, and the container that holds the forms
 * list and the sending button (its first two children) and then the form built for the chosen one.
 */
public class FormsBinding extends StaticBinding {
    /**
     * Five ids on slots 1 to 5; a new view needs a new slot here and a matching read below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.main_toolbar_title, 2);
        sViewsWithIds.put(R.id.cl_forms_fragment_container, 3);
        sViewsWithIds.put(R.id.forms_list, 4);
        sViewsWithIds.put(R.id.forms_button, 5);
    }

    public final AppBarLayout appBarLayout;
    public final TextView mainToolbarTitle;
    public final ConstraintLayout clFormsFragmentContainer;
    public final RecyclerView formsList;
    public final MaterialButton formsButton;

    public FormsBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 6 covers slots up to 5, one less than the bindings with six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FormsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot reads must match the map: index 3 is the container, 4 the list, 5 the button.
        appBarLayout = (AppBarLayout) bindings[1];
        mainToolbarTitle = (TextView) bindings[2];
        clFormsFragmentContainer = (ConstraintLayout) bindings[3];
        formsList = (RecyclerView) bindings[4];
        formsButton = (MaterialButton) bindings[5];
        // setRootTag ties this binding to its root view, so it can be fetched back from the view.
        setRootTag(root);
    }
}
