/*
 * Finds the news screen's app bar, toolbar, empty view and article list once through mapBindings.
 * mapBindings fills a five-slot array from the id table, and the constructor casts each slot into
 * a final field for the fragment.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.StaticBinding;

/**
 * Binding of news_fragment: the app bar with the toolbar, the list of articles and the view shown
 * when there are none.
 */
public class NewsFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots run 1 to 4 in this order, and the constructor reads them by the same numbers,
        // so the two must change together.
        sViewsWithIds.put(R.id.news_view_app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.layout_no_news, 3);
        sViewsWithIds.put(R.id.news_list, 4);
    }

    public final AppBarLayout newsViewAppBarLayout;
    public final MaterialToolbar toolbar;
    public final View layoutNoNews;
    public final RecyclerView newsList;

    public NewsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NewsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        newsViewAppBarLayout = (AppBarLayout) bindings[1];
        toolbar = (MaterialToolbar) bindings[2];
        // Typed only as View, so the empty-state layout may be any kind of view.
        layoutNoNews = (View) bindings[3];
        newsList = (RecyclerView) bindings[4];
        setRootTag(root);
    }
}
