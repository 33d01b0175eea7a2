/*
 * Holds one student note row: its time, text and expand icon, plus a reply section with a
 * character count, a text field inside its input layout, and cancel and send buttons. The views
 * are found once through the id table; the public constructor gathers them into twelve slots and
 * the private one casts slots 1 to 11 into final fields. Nothing here sets text or visibility, so
 * callers fill each view themselves.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of student_note_list_item: one note, with the reply area a messenger note shows.
 */
public class StudentNoteListItemBinding extends StaticBinding {
    /**
     * Slots run from the note's time at 1 to the send button at 11, and each is read back at the
     * same index below. Inserting a view therefore means renumbering the later entries and casts
     * together and raising the count of 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_note_time, 1);
        sViewsWithIds.put(R.id.tv_note_text, 2);
        sViewsWithIds.put(R.id.iv_expand_collapse, 3);
        sViewsWithIds.put(R.id.cl_teachers_note_wrapper, 4);
        sViewsWithIds.put(R.id.note_message_separator, 5);
        sViewsWithIds.put(R.id.tv_send_message, 6);
        sViewsWithIds.put(R.id.tv_characters_count, 7);
        sViewsWithIds.put(R.id.til_message_wrapper, 8);
        sViewsWithIds.put(R.id.et_message_text, 9);
        sViewsWithIds.put(R.id.btn_cancel_message, 10);
        sViewsWithIds.put(R.id.btn_send_message, 11);
    }

    public final TextView tvNoteTime;

    public final TextView tvNoteText;

    public final ImageView ivExpandCollapse;

    public final ConstraintLayout clTeachersNoteWrapper;

    public final View noteMessageSeparator;

    public final TextView tvSendMessage;

    public final TextView tvCharactersCount;

    public final TextInputLayout tilMessageWrapper;

    public final TextInputEditText etMessageText;

    public final MaterialButton btnCancelMessage;

    public final MaterialButton btnSendMessage;

    public StudentNoteListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private StudentNoteListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tvNoteTime = (TextView) bindings[1];
        tvNoteText = (TextView) bindings[2];
        ivExpandCollapse = (ImageView) bindings[3];
        clTeachersNoteWrapper = (ConstraintLayout) bindings[4];
        // The separator is kept as a plain View, so any view type the layout uses for it satisfies
        // the cast.
        noteMessageSeparator = (View) bindings[5];
        tvSendMessage = (TextView) bindings[6];
        tvCharactersCount = (TextView) bindings[7];
        tilMessageWrapper = (TextInputLayout) bindings[8];
        etMessageText = (TextInputEditText) bindings[9];
        btnCancelMessage = (MaterialButton) bindings[10];
        btnSendMessage = (MaterialButton) bindings[11];
        setRootTag(root);
    }

    public static StudentNoteListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. When asked, the row is added by hand, so the binding wraps the row rather than
        // the parent.
        View root = inflater.inflate(R.layout.student_note_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The null binding component is passed on both to the view mapping and to the base
        // constructor.
        return new StudentNoteListItemBinding(null, root);
    }
}
