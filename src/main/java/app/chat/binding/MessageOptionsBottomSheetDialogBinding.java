/*
 * Gives typed access to the four option rows (translate, copy, hide, report) of a message's
 * options sheet. The public constructor has mapBindings walk the root into a five-slot array using
 * the id-to-slot table. The private constructor casts slots 1 to 4 into the fields and then tags
 * the root.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;

import app.ui.StaticBinding;

/**
 * Binding of message_options_bottom_sheet_dialog: the options for a message of a thread.
 */
public class MessageOptionsBottomSheetDialogBinding extends StaticBinding {
    /**
     * Each slot number here must match the index the private constructor casts for that view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.translateOption, 1);
        sViewsWithIds.put(R.id.copyOption, 2);
        sViewsWithIds.put(R.id.hideOption, 3);
        sViewsWithIds.put(R.id.reportOption, 4);
    }

    public final TextView translateOption;

    public final TextView copyOption;

    public final TextView hideOption;

    public final TextView reportOption;

    public MessageOptionsBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 must exceed the highest slot, 4; slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MessageOptionsBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        translateOption = (TextView) bindings[1];
        copyOption = (TextView) bindings[2];
        hideOption = (TextView) bindings[3];
        reportOption = (TextView) bindings[4];
        setRootTag(root);
    }
}
