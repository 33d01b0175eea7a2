/*
 * Holds the student overview screen's name, grade and points texts, the rewards list and its
 * progress bar, found once through the id table. The public constructor maps the view tree into
 * six slots, and the private one casts slots 1 to 5 into final fields in table order before
 * tagging the root. Callers fill every view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

/**
 * Binding of student_overview_fragment: the student's name, grade and points, the rewards list and
 * its progress.
 */
public class StudentOverviewBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.student_name, 1);
        sViewsWithIds.put(R.id.student_grade, 2);
        sViewsWithIds.put(R.id.student_points, 3);
        sViewsWithIds.put(R.id.rewards_list, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    public final TextView studentName;

    public final TextView studentGrade;

    public final TextView studentPoints;

    public final RecyclerView rewardsList;

    public final ProgressBar progressBar;

    public StudentOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: five views at indices 1 to 5 plus slot 0, which the constructor leaves
        // unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private StudentOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        studentName = (TextView) bindings[1];
        studentGrade = (TextView) bindings[2];
        studentPoints = (TextView) bindings[3];
        rewardsList = (RecyclerView) bindings[4];
        progressBar = (ProgressBar) bindings[5];
        setRootTag(root);
    }
}
