/*
 * Looks up the athletics screen's views once and keeps them in final fields for the fragment to
 * use. The public constructor has mapBindings fill a five-slot array, placing each view id in the
 * slot the table gives it. The private constructor then casts each slot to its field's type.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.bottomappbar.BottomAppBar;

import app.ui.StaticBinding;

/**
 * Binding of athletics_fragment: the team filter, the events, the calendar and the bottom bar that
 * toggles it, in their coordinator.
 */
public class AthleticsFragmentBinding extends StaticBinding {
    /**
     * Maps each view id to its slot in the bindings array; the ids take slots 1 to 4, so slot 0
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.team_filter_text, 1);
        sViewsWithIds.put(R.id.events_list, 2);
        sViewsWithIds.put(R.id.calendar_view, 3);
        sViewsWithIds.put(R.id.bottom_app_bar, 4);
    }

    public final CoordinatorLayout cordinator;
    public final TextView teamFilterText;
    public final RecyclerView eventsList;
    public final View calendarView;
    public final BottomAppBar bottomAppBar;

    public AthleticsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AthleticsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The coordinator is read from slot 0, the one slot with no id in the table, and cast to
        // CoordinatorLayout.
        cordinator = (CoordinatorLayout) bindings[0];
        teamFilterText = (TextView) bindings[1];
        eventsList = (RecyclerView) bindings[2];
        calendarView = (View) bindings[3];
        bottomAppBar = (BottomAppBar) bindings[4];
        setRootTag(root);
    }
}
