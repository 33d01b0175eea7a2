/*
 * Holds the student notes screen's list, progress bar, empty-state text and add button as final
 * fields found once through the id table. The public constructor maps the view tree into five
 * slots, and the private one casts slots 1 to 4 in table order, then tags the root. Which of the
 * list, progress and empty text is shown is left to callers.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.georgetownsc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of student_notes_fragment: the notes list, its progress and empty text, and the add
 * button.
 */
public class StudentNotesBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notes_recycler, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
        sViewsWithIds.put(R.id.add_button, 4);
    }

    public final RecyclerView notesRecycler;

    public final ProgressBar progressBar;

    public final TextView emptyText;

    public final FloatingActionButton addButton;

    public StudentNotesBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the four mapped views plus slot 0, which is left unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StudentNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        notesRecycler = (RecyclerView) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        emptyText = (TextView) bindings[3];
        addButton = (FloatingActionButton) bindings[4];
        setRootTag(root);
    }
}
