/*
 * Holds the thread-members screen's toolbar and list as final fields, found once when the binding
 * is built. The public constructor maps the view tree into three slots, and the private one reads
 * slots 1 and 2 in table order before tagging the root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;

import app.ui.StaticBinding;

/**
 * Binding of messages_thread_members_fragment: the toolbar and the list.
 */
public class MessagesThreadMembersFragmentBinding extends StaticBinding {
    /**
     * The values are slots in the array the constructor reads, so an entry and its cast below must
     * change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    public MessagesThreadMembersFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 is one more than the highest slot in the table, so the indices 1 and 2 read
        // below stay in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MessagesThreadMembersFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
    }
}
