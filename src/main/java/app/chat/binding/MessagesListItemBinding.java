/*
 * Extends the thread-row binding with a third text view, messageLabel, using its own id table that
 * adds slot 3. The parent constructor casts slots 1 and 2, sets the root tag and installs the tap
 * listener. Only after that is messageLabel read from slot 3.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.branelor.georgetownsc.R;

/**
 * Binding of messages_list_item: the group row's title, last message and tap, plus the label the
 * holder writes (messageLabel).
 */
public class MessagesListItemBinding extends MessagesListGroupItemBinding {
    /**
     * Slots 1 and 2 must match what the parent's constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chatTitle, 1);
        sViewsWithIds.put(R.id.lastMessage, 2);
        sViewsWithIds.put(R.id.messageLabel, 3);
    }

    public final TextView messageLabel;

    public MessagesListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root plus three mapped ids, so slot 3 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MessagesListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        messageLabel = (TextView) bindings[3];
    }

    public static MessagesListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.messages_list_item, parent, attachToParent, null);
    }
}
