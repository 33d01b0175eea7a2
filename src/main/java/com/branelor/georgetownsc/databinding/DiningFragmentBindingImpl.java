/*
 * Finds the dining screen's six views through mapBindings and shows load state with two of them.
 * The constructor hands the refresh layout, list and app bar to the abstract parent and keeps the
 * toolbar, disclaimer and error text itself. setState then drives the spinner and error text from
 * the kind of Resource it gets.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.common.Resource;

/**
 * Binding of dining_fragment: the state shows as the refresh spinner while loading and as the
 * error text when the load failed.
 */
public class DiningFragmentBindingImpl extends DiningFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.usda_disclaimer, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.dining_list, 5);
        sViewsWithIds.put(R.id.dining_error, 6);
    }

    private final MaterialToolbar toolbar;
    private final TextView usdaDisclaimer;
    public final TextView diningError;

    public DiningFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DiningFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's constructor must run first, so the shared views are cast straight from
        // their slots in the call: refresh layout from 4, list from 5, app bar from 1.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[4], (RecyclerView) bindings[5],
                (AppBarLayout) bindings[1]);
        toolbar = (MaterialToolbar) bindings[2];
        usdaDisclaimer = (TextView) bindings[3];
        diningError = (TextView) bindings[6];
        setRootTag(root);
    }

    @Override
    public TextView getUsdaDisclaimer() {
        return usdaDisclaimer;
    }

    @Override
    public MaterialToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setState(Resource<?> state) {
        // Each call sets both views, so no earlier state lingers: Loading gives spinner on and
        // error gone; Error gives spinner off and error shown; any other state, null included
        // since instanceof is false for null, turns both off.
        swipeRefreshLayout.setRefreshing(state instanceof Resource.Loading);
        diningError.setVisibility(state instanceof Resource.Error ? View.VISIBLE : View.GONE);
    }
}
