/*
 * Gives typed access to the classes menu layout. sViewsWithIds numbers the ward selector, the
 * classes list and the settings entry 1 to 3. mapBindings gathers them into an array of 4, and the
 * private constructor casts each one into its field. The binding holds no variables, so the screen
 * that owns it sets text, adapters and clicks directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;

/**
 * Binding of classes_menu_fragment: the ward selector (shown to guardians), the list of classes
 * and the settings entry.
 */
public class ClassesMenuFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ward_selector, 1);
        sViewsWithIds.put(R.id.classes_list, 2);
        sViewsWithIds.put(R.id.settings_button, 3);
    }

    public final TextView wardSelector;

    public final RecyclerView classesList;

    public final TextView settingsButton;

    public ClassesMenuFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ClassesMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts follow the slot numbers in the table; changing a view's type in the layout
        // makes this cast throw ClassCastException.
        wardSelector = (TextView) bindings[1];
        classesList = (RecyclerView) bindings[2];
        settingsButton = (TextView) bindings[3];
        setRootTag(root);
    }
}
