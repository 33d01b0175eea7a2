/*
 * Gives the pages screen typed access to its web view and header tabs, found by slot when the
 * binding is built.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;

import app.ui.StaticBinding;

/** Binding of pages_fragment: the pages' title tabs and the web view that shows the section's page. */
public class PagesBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order follows this map, not screen order: the web view is slot 1 and the tabs slot
        // 2.
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.tab_layout_headers, 2);
    }

    public final WebView webView;
    public final TabLayout tabLayoutHeaders;

    public PagesBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds slots up to 2; index 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        webView = (WebView) bindings[1];
        tabLayoutHeaders = (TabLayout) bindings[2];
        setRootTag(root);
    }
}
