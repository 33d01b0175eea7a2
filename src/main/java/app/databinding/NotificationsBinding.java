/*
 * Gives the notifications screen typed access to its list and its empty view, found by slot when
 * the binding is built.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;

import app.ui.StaticBinding;

/** Binding of notifications_fragment: the list of notifications and the view shown when there are none. */
public class NotificationsBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list takes slot 1 and the empty view slot 2, matching the reads below.
        sViewsWithIds.put(R.id.notifications_list, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public final RecyclerView notificationsList;
    public final View emptyView;

    public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds slots up to 2; index 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        notificationsList = (RecyclerView) bindings[1];
        // emptyView is cast only to View, so any view type fits.
        emptyView = (View) bindings[2];
        setRootTag(root);
    }
}
