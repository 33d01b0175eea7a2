/*
 * Base for the thread screen's data binding. It stores the nine views that the concrete binding
 * finds, and three bound variables: the view model and two text appearances. getViewModel reads
 * the stored view model. Subclasses supply the three setters, which are how callers change those
 * variables.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.header.ChatHeaderTextView;
import com.branelor.chat.ui.sender_box.SenderCenterBox;
import com.google.android.material.chip.ChipGroup;

import app.chat2.MessagesThreadViewModel;

/**
 * Base of the thread screen's binding (message_thread_fragment): the toolbar with the thread's
 * title and subtitle, the recipients header with its search field and list, the messages and the
 * sender box, plus the view model and text appearances the layout binds.
 */
public abstract class ChatThreadBinding extends ViewDataBinding {
    /**
     * All nine view references are final and set once, by the constructor.
     */
    public final ChipGroup chipGroup;
    public final SenderCenterBox senderBox;
    public final TextView subtitleChatThread;
    public final ChatHeaderTextView mboundView1;
    public final ConstraintLayout threadState;
    public final AppCompatEditText recipientsEditText;
    public final RecyclerView threadRecyclerView;
    public final RecyclerView recipientsRecyclerView;
    public final Toolbar toolbar;

    /**
     * The bound variables are protected, so only subclasses write them directly; other code uses
     * the setters.
     */
    protected MessagesThreadViewModel mViewModel;
    /**
     * These are boxed Integers rather than ints, so each stays null until a value is stored.
     */
    protected Integer mTextAppearance;
    protected Integer mGroupTextAppearance;

    protected ChatThreadBinding(Object bindingComponent, View root, ChipGroup chipGroup, SenderCenterBox senderBox,
            TextView subtitleChatThread, ChatHeaderTextView mboundView1, ConstraintLayout threadState,
            AppCompatEditText recipientsEditText, RecyclerView threadRecyclerView, RecyclerView recipientsRecyclerView,
            Toolbar toolbar) {
        // Passes 4 as the count of observable local fields that the base tracks, where the
        // flagged-message base passes 0.
        super(bindingComponent, root, 4);
        this.chipGroup = chipGroup;
        this.senderBox = senderBox;
        this.subtitleChatThread = subtitleChatThread;
        this.mboundView1 = mboundView1;
        this.threadState = threadState;
        this.recipientsEditText = recipientsEditText;
        this.threadRecyclerView = threadRecyclerView;
        this.recipientsRecyclerView = recipientsRecyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Returns mViewModel as stored, which is null until a subclass stores one.
     */
    public MessagesThreadViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MessagesThreadViewModel viewModel);

    public abstract void setTextAppearance(Integer textAppearance);

    public abstract void setGroupTextAppearance(Integer groupTextAppearance);
}
