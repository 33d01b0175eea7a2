/*
 * Inflates a header row of the selection sheet and binds its selection_header view as the row
 * text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelor.georgetownsc.R;

/**
 * Binding of selection_dialog_list_header: a header row of the selection sheet.
 */
public final class SelectionListHeaderBinding extends SelectionRowBinding {
    private SelectionListHeaderBinding(View root) {
        super(root, root.findViewById(R.id.selection_header));
    }

    public static SelectionListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the row itself, so root is always the row even when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.selection_dialog_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectionListHeaderBinding(root);
    }
}
