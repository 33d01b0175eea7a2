/*
 * Binding for the flagged avatar layout, which has no variables. The constructor maps the root,
 * the floating action button and the body text, then schedules one rebind that only clears the
 * dirty flag. Every setVariable call is refused and no field is observed, so nothing in this
 * layout is set from data here.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.branelor.georgetownsc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FlaggedAvatarBinding extends AbstractFlaggedAvatarBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar id fills slot 1, which becomes the floating action button, and the body id
        // fills slot 2, the text view; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_flagged_avatar, 1);
        sViewsWithIds.put(R.id.body, 2);
    }

    public FlaggedAvatarBinding(View view, DataBindingComponent component) {
        this(view, component, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private FlaggedAvatarBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (AppCompatTextView) bindings[2], (FloatingActionButton) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells the caller there is no variable here to receive it.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }
}
