/*
 * Gives typed access to the document preview layout. The table assigns the toolbar, progress bar,
 * message text and web view slots 1 to 4. mapBindings fills an array of 5, and the private
 * constructor casts each slot into a field. No variables are bound, so the screen drives every
 * view directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.StaticBinding;

/**
 * Binding of documents_preview_fragment: the toolbar with the options, the loading indicator and
 * message, and the web view that shows the document.
 */
public class DocumentPreviewFragmentBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.preview_progress, 2);
        sViewsWithIds.put(R.id.preview_label, 3);
        sViewsWithIds.put(R.id.web_view, 4);
    }

    public final MaterialToolbar toolbar;
    /**
     * progress and label come from preview_progress and preview_label, so their field names drop
     * the preview_ prefix of the ids.
     */
    public final ProgressBar progress;
    public final TextView label;
    public final WebView webView;

    public DocumentPreviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DocumentPreviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (MaterialToolbar) bindings[1];
        progress = (ProgressBar) bindings[2];
        label = (TextView) bindings[3];
        webView = (WebView) bindings[4];
        setRootTag(root);
    }
}
