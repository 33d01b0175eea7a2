/*
 * Binds one row of the thread list. setChatUI stores the thread and writes its title and last
 * message into the two text views at once, while setViewModel only stores the view model. The
 * click listener set in the constructor reads both fields only when the row is tapped. So the
 * setters may be called in any order, and a later call replaces what a tap uses.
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

import app.chat2.ThreadListViewModel;
import app.chat3.ChatUI;
import app.ui.StaticBinding;

/**
 * Binding of messages_list_group_item: a thread's title and last message; a tap on the
 * row opens the thread through the view model.
 */
public class MessagesListGroupItemBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chatTitle, 1);
        sViewsWithIds.put(R.id.lastMessage, 2);
    }

    public final TextView chatTitle;

    public final TextView lastMessage;

    private ThreadListViewModel viewModel;

    private ChatUI chatUI;

    public MessagesListGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root and slots 1 to 3; only 1 and 2 are read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Protected so that a subclass can pass an array built from its own id table.
     */
    protected MessagesListGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        chatTitle = (TextView) bindings[1];
        lastMessage = (TextView) bindings[2];
        setRootTag(root);
        root.setOnClickListener(view -> {
            // Until both setters have run with non-null values, a tap does nothing.
            if (viewModel != null && chatUI != null) viewModel.onThreadClicked(chatUI);
        });
    }

    public static MessagesListGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.messages_list_group_item, parent, attachToParent, null);
    }

    public ThreadListViewModel getViewModel() {
        return viewModel;
    }

    public ChatUI getChatUI() {
        return chatUI;
    }

    public void setViewModel(ThreadListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setChatUI(ChatUI chatUI) {
        this.chatUI = chatUI;
        // A null thread clears both texts.
        chatTitle.setText(chatUI == null ? null : chatUI.getTitle());
        lastMessage.setText(chatUI == null ? null : chatUI.getLastMessage());
    }
}
