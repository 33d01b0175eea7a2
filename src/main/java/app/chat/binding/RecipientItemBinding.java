/*
 * Binds a RecipientUI to a recipient row. The avatar is loaded through
 * ViewBindingAdapters.loadAvatar with the URL, full name and placeholder colors, and the full name
 * is written to roleText. setRecipient and invalidateAll set dirty bits and request a rebind, and
 * executeBindings reads and clears them under the lock.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.ui.ViewBindingAdapters;

import com.branelor.chat.ui.models.RecipientUI;
import com.branelor.georgetownsc.R;

public final class RecipientItemBinding extends AbstractRecipientBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is looked up by id; slots 0 to 2 are found by binding tags, so slot 3 has no
        // tag to clear in the constructor.
        sViewsWithIds.put(R.id.tv_participant_role, 3);
    }

    public RecipientItemBinding(View view, DataBindingComponent component) {
        this(view, component, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private RecipientItemBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 3, the view with the participant role id, becomes nameText, and slot 2 becomes
        // roleText.
        super(component, view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.roleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int placeHolderFontColor;
        int placeHolderBackgroundColor;
        String name;
        String avatarURL;
        String firstName;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Clearing under the lock keeps a setRecipient call made during binding for the next
            // pass.
            this.dirtyFlags = 0;
        }

        RecipientUI ui = this.recipient;

        // Bit 1 is a new recipient and bit 2 a full rebind; with neither bit set, every value
        // stays at its default and no view is touched.
        if ((flags & 3) == 0) {
            avatarURL = null;
            placeHolderFontColor = 0;
            name = null;
            placeHolderBackgroundColor = 0;
            firstName = null;
        } else {
            if (ui != null) {
                avatarURL = ui.getAvatarUrl();
                placeHolderFontColor = ui.getPlaceHolderFontColor();
                name = ui.getFullName();
                placeHolderBackgroundColor = ui.getPlaceHolderBackgroundColor();
                firstName = ui.getFirstName();
            } else {
                avatarURL = null;
                placeHolderFontColor = 0;
                name = null;
                placeHolderBackgroundColor = 0;
                firstName = null;
            }
        }
        if ((3 & flags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(firstName);
                // roleText receives the full name both as text and as its content description,
                // while the avatar's description is the first name.
                this.roleText.setContentDescription(name);
            }
            ViewBindingAdapters.loadAvatar(this.avatarImage, avatarURL, name, null, placeHolderBackgroundColor, placeHolderFontColor);
            BindingAdapters.setText(this.roleText, name);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 19 is handled; it routes to setRecipient, which also notifies property 19.
        if (variableId != 19) {
            return false;
        }
        setRecipient((RecipientUI) variable);
        return true;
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
            // The full rebind bit makes the next pass read the recipient even if setRecipient is
            // never called; with a null recipient, the avatar is loaded with a null URL and name.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setRecipient(RecipientUI recipientUI) {
        this.recipient = recipientUI;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }
}
