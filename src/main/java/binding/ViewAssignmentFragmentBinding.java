/*
 * View binding for the assignment screen. mapBindings fills a 17-slot array from the id table.
 * Slots 1–14 go to the card superclass, and slots 15–16 are read here. The public fields are
 * aliases over the card's inherited views plus the two buttons, grouped under content.actions. No
 * layout expression is evaluated: executeBindings is empty and no variable or field change
 * schedules work.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.HaveQuestionView;
import com.branelor.core_ui.customviews.ActionButton;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.submitassignment.SubmitAssignmentViewModel;

/**
 * Binding of view_assignment_fragment, an AbstractCardBinding: the assignment's title, content,
 * teacher and due date, the teacher's attachments, the submission's attachments, the
 * ask-the-teacher card and the action buttons (content.actions: the action button that opens the
 * submission, and cancel). The names the screen reads stand beside the card's.
 */
public class ViewAssignmentFragmentBinding extends AbstractCardBinding {
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 16, hence the size 17
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The superclass constructor casts by slot, so a slot number changed here must also change
        // in that cast list.
        sViewsWithIds.put(R.id.attachments_list, 1);
        sViewsWithIds.put(R.id.assignment_status_chip, 2);
        sViewsWithIds.put(R.id.assignment_card, 3);
        sViewsWithIds.put(R.id.have_question_view, 4);
        sViewsWithIds.put(R.id.assignment_teacher_avatar, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.assignment_title, 9);
        sViewsWithIds.put(R.id.assignment_due_date, 10);
        sViewsWithIds.put(R.id.assignment_content, 11);
        sViewsWithIds.put(R.id.assignment_status, 12);
        sViewsWithIds.put(R.id.assignment_teacher, 13);
        sViewsWithIds.put(R.id.assignment_subtitle, 14);
        // Slots 15 and 16 are not passed to the superclass; only this class reads them.
        sViewsWithIds.put(R.id.action_button, 15);
        sViewsWithIds.put(R.id.cancel_button, 16);
    }

    /**
     * These alias fields the superclass constructor set, so they point to the same view objects.
     */
    public final TextView title;
    public final TextView description;
    public final TextView teacher;
    public final TextView dueDate;
    public final ExpandableAttachmentList attachmentsList;
    public final ActionButton actionButton;
    public final WaitProgress progressBar;
    public final Content content;

    /** The screen's content, holding its action buttons. */
    public static class Content {
        public final Actions actions;

        Content(Actions actions) {
            this.actions = actions;
        }
    }

    public static class Actions {
        public final Button submitButton;
        public final Button cancelButton;

        Actions(Button submitButton, Button cancelButton) {
            this.submitButton = submitButton;
            this.cancelButton = cancelButton;
        }
    }

    /**
     * Used at inflation; the null argument means the layout declares no included bindings.
     */
    public ViewAssignmentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    /**
     * Java needs super(...) first, so this second constructor receives the filled array and can
     * both pass slots up and read slots 15 and 16 afterwards.
     */
    private ViewAssignmentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ExpandableAttachmentList) bindings[1], (Chip) bindings[2],
                (MaterialCardView) bindings[3], (HaveQuestionView) bindings[4], (ImageView) bindings[5],
                (WaitProgress) bindings[6], (RecyclerView) bindings[7], (MaterialToolbar) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (ExpandableTextView) bindings[11],
                (MaterialTextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14]);
        // Valid only after super returns, since these read inherited fields the superclass
        // constructor assigned.
        title = titleView;
        description = descriptionView;
        teacher = nameView;
        dueDate = dueDateView;
        attachmentsList = attachmentList;
        progressBar = waitProgress;
        // action_button must be an ActionButton in the layout, or this cast throws.
        actionButton = (ActionButton) bindings[15];
        // submitButton is the same object as actionButton, so both names reach one view.
        content = new Content(new Actions(actionButton, (Button) bindings[16]));
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
    }

    @Override
    public void setViewModel(SubmitAssignmentViewModel viewModel) {
        // Only stored; executeBindings reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, so the generic path cannot set the view model; callers must
        // use setViewModel.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // executePendingBindings therefore has nothing to run.
        return false;
    }

    /**
     * Nothing to invalidate, because no bindings are computed.
     */
    @Override
    public void invalidateAll() {
    }
}
