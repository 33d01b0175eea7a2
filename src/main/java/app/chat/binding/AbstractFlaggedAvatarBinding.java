/*
 * Base binding for the flagged avatar layout, keeping the body text view and the floating action
 * button handed up by FlaggedAvatarBinding. It has no variables and observes no fields.
 */
package app.chat.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractFlaggedAvatarBinding extends ViewDataBinding {

    public final AppCompatTextView bodyText;
    public final FloatingActionButton fab;

    public AbstractFlaggedAvatarBinding(Object obj, View view, AppCompatTextView bodyText, FloatingActionButton fab) {
        super(obj, view, 0);
        this.bodyText = bodyText;
        this.fab = fab;
    }

    public static final int layoutId;

    static {
        layoutId = 0;
    }
}
