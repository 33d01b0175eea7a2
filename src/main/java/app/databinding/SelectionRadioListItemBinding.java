/*
 * Inflates a radio button row of the selection sheet, binding selection_check as its text; the
 * base class adds the tap toggle when that view is a CompoundButton.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelor.georgetownsc.R;

/**
 * Binding of selection_dialog_radio_list_item: a radio button row of the selection sheet.
 */
public final class SelectionRadioListItemBinding extends SelectionRowBinding {
    private SelectionRadioListItemBinding(View root) {
        super(root, root.findViewById(R.id.selection_check));
    }

    public static SelectionRadioListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with false and added by hand, so root is the row itself.
        View root = inflater.inflate(R.layout.selection_dialog_radio_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectionRadioListItemBinding(root);
    }
}
