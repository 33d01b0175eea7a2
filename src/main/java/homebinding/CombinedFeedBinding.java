/*
 * Reads the feed screen's four views once, by id, into final fields. No field is observed, so
 * nothing here changes after construction.
 */
package homebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.StaticBinding;

/**
 * Binding of combined_feed_fragment: the toolbar with the filter item, the notification-permission
 * banner, the error view and the feed. The banner is read under two names: permissionEmbedded and
 * enableNotificationLayout.
 */
public class CombinedFeedBinding extends StaticBinding {
    /**
     * Maps each layout id to its slot in the bindings array. The constructor reads slots 1 through
     * 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.permission_embedded, 2);
        sViewsWithIds.put(R.id.error, 3);
        sViewsWithIds.put(R.id.rv_feed, 4);
    }

    public final MaterialToolbar toolbar;
    public final PermissionEmbedded permissionEmbedded;
    public final View enableNotificationLayout;
    public final View error;
    public final RecyclerView rvFeed;

    public CombinedFeedBinding(DataBindingComponent bindingComponent, View root) {
        // The array has five slots, and the ids above fill slots 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CombinedFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observed fields.
        super(bindingComponent, root, 0);
        toolbar = (MaterialToolbar) bindings[1];
        permissionEmbedded = (PermissionEmbedded) bindings[2];
        // This holds the same object as permissionEmbedded, not a second view.
        enableNotificationLayout = permissionEmbedded;
        error = (View) bindings[3];
        rvFeed = (RecyclerView) bindings[4];
        // Tags the root so the binding can later be found from its view.
        setRootTag(root);
    }
}
