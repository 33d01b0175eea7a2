/*
 * Declares the dining screen's binding. The list, refresh layout and app bar are final fields set
 * when a subclass calls the constructor. The toolbar, disclaimer and the display of load state are
 * left to the subclass.
 */
package com.branelor.georgetownsc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.StaticBinding;

/**
 * Binding of the dining screen: the list, its pull-to-refresh and the collapsing app bar.
 */
public abstract class DiningFragmentBinding extends StaticBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView diningList;
    public final AppBarLayout collapsingToolbar;

    /**
     * The subclass looks these views up before calling this constructor and passes them in;
     * localFieldCount goes straight to the base binding.
     */
    protected DiningFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            SwipeRefreshLayout swipeRefreshLayout, RecyclerView diningList, AppBarLayout collapsingToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.diningList = diningList;
        this.collapsingToolbar = collapsingToolbar;
    }

    public abstract TextView getUsdaDisclaimer();

    public abstract MaterialToolbar getToolbar();

    /**
     * Subclasses decide how a load state appears on screen.
     */
    public abstract void setState(app.common.Resource<?> state);
}
