/*
 * Finds the sections menu's school button, section list and settings button once through
 * mapBindings. mapBindings fills a four-slot array from the id table, and the constructor casts
 * each slot into a final field.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

/** Binding of sections_menu_fragment: the school button, the list of its sections and the settings entry. */
public class SectionsMenuFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.school_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.settings_button, 3);
    }

    public final Button schoolButton;
    public final RecyclerView recyclerView;
    public final Button settingsButton;

    public SectionsMenuFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots for three ids: the ids take slots 1 to 3 and slot 0 has no entry in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SectionsMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both buttons are cast to Button, so the layout must use Button or a subclass of it for
        // them.
        schoolButton = (Button) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        settingsButton = (Button) bindings[3];
        setRootTag(root);
    }
}
