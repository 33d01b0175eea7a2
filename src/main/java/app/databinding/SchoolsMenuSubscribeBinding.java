/*
 * Inflates the subscribe layout and finds its schools list and subscribe button by id, with no
 * slot map or binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

/** Binding of schools_menu_subscribe: the schools to check and the subscribe button. */
public class SchoolsMenuSubscribeBinding extends StaticBinding {
    public final RecyclerView recyclerView;
    public final Button subscribeButton;

    private SchoolsMenuSubscribeBinding(View root) {
        super((Object) null, root, 0);
        // findViewById yields null for an id not found in the searched view.
        recyclerView = root.findViewById(R.id.recycler_view);
        subscribeButton = root.findViewById(R.id.subscribe_button);
    }

    public static SchoolsMenuSubscribeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns the parent, so root and both lookups are
        // the parent's.
        View root = inflater.inflate(R.layout.schools_menu_subscribe, parent, attachToParent);
        return new SchoolsMenuSubscribeBinding(root);
    }
}
