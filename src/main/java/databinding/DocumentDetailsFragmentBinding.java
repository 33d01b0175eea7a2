/*
 * Gives typed access to the document details layout. The table assigns the toolbar and three texts
 * slots 1 to 4, mapBindings fills an array of 5, and the private constructor casts each slot into
 * a field. Nothing is bound from a view model, so the screen writes the name, kind and message
 * itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.StaticBinding;

/**
 * Binding of documents_details_fragment: the toolbar, the document's name and kind, and the
 * loading or error message.
 */
public class DocumentDetailsFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.detail_name, 2);
        sViewsWithIds.put(R.id.detail_type, 3);
        sViewsWithIds.put(R.id.detail_label, 4);
    }

    public final MaterialToolbar toolbar;
    /**
     * name, type and label are read from detail_name, detail_type and detail_label, so the field
     * names drop the detail_ prefix of their ids.
     */
    public final TextView name;
    public final TextView type;
    public final TextView label;

    public DocumentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DocumentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (MaterialToolbar) bindings[1];
        name = (TextView) bindings[2];
        type = (TextView) bindings[3];
        label = (TextView) bindings[4];
        setRootTag(root);
    }
}
