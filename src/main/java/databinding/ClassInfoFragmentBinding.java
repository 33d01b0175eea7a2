/*
 * Gives typed access to the class info layout. sViewsWithIds numbers its three views 1 to 3, and
 * mapBindings collects them into an array of 4 entries. The private constructor casts each slot
 * into a final field and tags the root with the binding. No view model is held, so the fragment
 * writes these views itself.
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
 * Binding of class_info_fragment: the class's name, its info text and its teachers.
 */
public class ClassInfoFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.class_name, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.teachers_list, 3);
    }

    public final TextView className;

    public final TextView content;

    public final RecyclerView teachersList;

    public ClassInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Slots go up to 3, so the array has 4 entries; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ClassInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        className = (TextView) bindings[1];
        content = (TextView) bindings[2];
        teachersList = (RecyclerView) bindings[3];
        setRootTag(root);
    }
}
