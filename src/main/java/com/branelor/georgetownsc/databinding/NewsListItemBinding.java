/*
 * Holds one article row's title and summary views and fills them from a NewsUI when setItem is
 * called.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;
import com.branelor.media.news.ui.model.NewsUI;

import app.ui.StaticBinding;

/**
 * Binding of news_list_item: the article's title and summary.
 */
public class NewsListItemBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.news_description, 2);
    }

    public final TextView title;
    public final TextView description;

    public NewsListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NewsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        title = (TextView) bindings[1];
        description = (TextView) bindings[2];
        setRootTag(root);
    }

    public void setItem(NewsUI item) {
        // Writes straight to the views with no rebind pass; item must not be null, or getTitle
        // throws NullPointerException.
        title.setText(item.getTitle());
        description.setText(item.getDescription());
    }
}
