/*
 * Finds the events screen's views once: mapBindings fills a six-slot array from the id table,
 * slots 1 to 5, and the private constructor casts each into its final field. The content layout is
 * not looked up but is the root view itself.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.calendar.ui.CalendarView;
import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.StaticBinding;

/**
 * Binding of events_fragment: the app bar with the toolbar, the calendar, the list of events and
 * the view shown when there are none; the root is the content layout.
 */
public class EventsFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.calendar_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.events_list, 5);
    }

    public final ViewGroup contentLayout;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final CalendarView calendarView;
    public final View emptyView;
    public final RecyclerView eventsList;

    public EventsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EventsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a ViewGroup or this cast throws ClassCastException; it needs no entry
        // in the table.
        contentLayout = (ViewGroup) root;
        appBarLayout = (AppBarLayout) bindings[1];
        toolbar = (MaterialToolbar) bindings[2];
        // The view in the calendar_view slot must be a CalendarView, or this cast throws.
        calendarView = (CalendarView) bindings[3];
        emptyView = (View) bindings[4];
        eventsList = (RecyclerView) bindings[5];
        setRootTag(root);
    }
}
