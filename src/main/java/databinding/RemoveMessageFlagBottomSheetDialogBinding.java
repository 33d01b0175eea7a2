/*
 * Keeps the flagged-message sheet's done and remove-flag buttons as final fields, looked up by id
 * once in the constructor. inflate builds the view, optionally adds it to the parent and wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;

import app.ui.StaticBinding;

/**
 * Binding of fragment_remove_message_flag_bottom_sheet_dialog: the sheet about a flagged message and
 * its remove-flag and done buttons.
 */
public class RemoveMessageFlagBottomSheetDialogBinding extends StaticBinding {
    public final MaterialButton doneButton;
    public final MaterialButton removeFlagButton;

    public RemoveMessageFlagBottomSheetDialogBinding(View root) {
        super((Object) null, root, 0);
        doneButton = root.findViewById(R.id.doneButton);
        removeFlagButton = root.findViewById(R.id.removeFlagButton);
        setRootTag(root);
    }

    public static RemoveMessageFlagBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root the parent's layout
        // params. The view is added by hand below, because attaching inside inflate would return
        // the parent rather than the inflated root.
        View root = inflater.inflate(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RemoveMessageFlagBottomSheetDialogBinding(root);
    }
}
