/*
 * Holds the recycler view of one month's day grid, found once through mapBindings with a two-slot
 * array in which the recycler view takes slot 1.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;

/**
 * Binding of calendar_month_item: the grid of one month's days.
 */
public class CalendarMonthItemBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;

    public CalendarMonthItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has two slots although only one id is mapped; slot 0 has no entry in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CalendarMonthItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
    }
}
