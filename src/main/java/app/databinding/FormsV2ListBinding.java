/*
 * Gives the forms list screen typed access to its one RecyclerView, found by id when the binding
 * is built.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;

import app.ui.StaticBinding;

/** Binding of forms_v2_list_fragment: the forms list. */
public class FormsV2ListBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.forms_list, 1);
    }

    public final RecyclerView formsList;

    public FormsV2ListBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds slot 1, the list; index 0 is unused by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FormsV2ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A cast failure here means forms_list is not a RecyclerView.
        formsList = (RecyclerView) bindings[1];
        setRootTag(root);
    }
}
