/*
 * Holds typed references to the activity log layout's views. The static table gives each view id a
 * slot number, and the public constructor has mapBindings fill an array by those slots. The
 * private constructor then casts each slot into its final field and tags the root with the
 * binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

/**
 * Binding of behavior_activity_log_fragment: the log's list and its empty text.
 */
public class BehaviorActivityLogBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_list, 1);
        sViewsWithIds.put(R.id.empty_text, 2);
    }

    public final RecyclerView activityList;

    public final TextView emptyText;

    public BehaviorActivityLogBinding(DataBindingComponent bindingComponent, View root) {
        // The array needs 3 entries because the highest slot the table assigns, and the
        // constructor reads, is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BehaviorActivityLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        activityList = (RecyclerView) bindings[1];
        emptyText = (TextView) bindings[2];
        setRootTag(root);
    }
}
