/*
 * Binds the crumb layout through a dirty flag. setItem and setSeparator store their value, mark
 * the binding dirty and request a rebind. hasPendingBindings reports the flag, and executeBindings
 * clears it and writes only the separator text. The item is kept for getItem, but no view is set
 * from it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

import app.breadcrumb.BreadCrumb;

/**
 * Binding of item_bread_crumb: the separator text is bound; the adapter sets the crumb text.
 */
public class ItemBreadCrumbBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.separator_view, 1);
        sViewsWithIds.put(R.id.text_view, 2);
    }

    public final TextView separatorView;

    public final TextView textView;

    private BreadCrumb mItem;

    private String mSeparator;

    /**
     * Starts true and the constructor also calls invalidateAll, so the first pass writes the
     * separator even before setSeparator, leaving the separator empty while it is still null.
     */
    private boolean mDirty = true;

    public ItemBreadCrumbBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemBreadCrumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        separatorView = (TextView) bindings[1];
        textView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemBreadCrumbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_bread_crumb, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemBreadCrumbBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public BreadCrumb getItem() {
        return mItem;
    }

    public void setItem(BreadCrumb item) {
        // Marks dirty even though executeBindings writes only the separator, so a new item
        // rewrites the same separator text on the next pass.
        mItem = item;
        invalidateAll();
    }

    public String getSeparator() {
        return mSeparator;
    }

    public void setSeparator(String separator) {
        mSeparator = separator;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirty between setters and the bind pass when they run on
        // different threads.
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before setText, so a setter called while the text is written marks the
            // binding dirty again and is not lost. For example, setSeparator("/") sets the flag,
            // and the next pass clears it and shows "/".
            mDirty = false;
        }
        separatorView.setText(mSeparator);
    }
}
