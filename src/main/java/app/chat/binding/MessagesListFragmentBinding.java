/*
 * Gives typed access to the thread list's RecyclerView and its new-message button. mapBindings
 * fills a three-slot array from the root using the id table. The private constructor casts slots 1
 * and 2 into the fields, then tags the root.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.StaticBinding;

/**
 * Binding of messages_list_fragment: the thread list and the new-message button.
 */
public class MessagesListFragmentBinding extends StaticBinding {
    /**
     * Each id's slot must match the cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.newMessageButton, 2);
    }

    public final RecyclerView recyclerView;

    public final FloatingActionButton newMessageButton;

    public MessagesListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MessagesListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recyclerView = (RecyclerView) bindings[1];
        newMessageButton = (FloatingActionButton) bindings[2];
        setRootTag(root);
    }
}
