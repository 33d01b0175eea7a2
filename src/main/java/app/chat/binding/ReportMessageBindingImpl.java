/*
 * Builds the report-message binding from an inflated view. The public constructor has
 * ViewDataBinding.mapBindings fill a 16-slot array from the root and the id table. The private one
 * casts six slots into the base fields, clears the root's tag, tags the view with this binding and
 * calls invalidateAll. mDirtyFlags is the only state, and it is read and written under the
 * instance lock. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the report-message form views. No values are bound, so executeBindings only clears the
 * dirty flags.
 */
public final class ReportMessageBindingImpl extends ReportMessageBinding {

    /**
     * All fifteen non-root views are found by id. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_message_container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_flagged_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_reason, 5);
        sViewsWithIds.put(R.id.rg_event_type, 6);
        sViewsWithIds.put(R.id.rb_illegal, 7);
        sViewsWithIds.put(R.id.rb_inappropiate, 8);
        sViewsWithIds.put(R.id.rb_bullyng, 9);
        sViewsWithIds.put(R.id.rb_other, 10);
        sViewsWithIds.put(R.id.tv_additional_info, 11);
        sViewsWithIds.put(R.id.message_text_intput_layout, 12);
        sViewsWithIds.put(R.id.et_report, 13);
        sViewsWithIds.put(R.id.tv_report_character_count, 14);
        sViewsWithIds.put(R.id.btn_submit_report, 15);
    }

    public ReportMessageBindingImpl(View view, DataBindingComponent component) {
        // The count 16 is slot 0 for the root plus the fifteen ids; a smaller count would leave
        // slot 15 outside the array.
        this(view, component, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds));
    }

    private ReportMessageBindingImpl(View view, DataBindingComponent component, Object[] objects) {
        // Only six mapped views reach the parent: slots 15, 13, 6, 2, 5 and 14, in that order.
        super(component, view, (MaterialButton) objects[15], (RequiredFieldTextInputEditText) objects[13], (RadioGroup) objects[6], (MaterialToolbar) objects[2], (TextView) objects[5], (MaterialTextView) objects[14]);
        // invalidateAll below replaces this with 2.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, so the layout's root must be a ConstraintLayout or this cast throws.
        ConstraintLayout root0 = (ConstraintLayout) objects[0];
        root0.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // This is the same lock that invalidateAll and hasPendingBindings take.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int numOfChanges, final Object dataBinding, final int mask) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }
}
