/*
 * Holds final references to the views of a form-style layout driven by a
 * SubmitAssignmentViewModel: three action buttons, a comment input, two icons and the text and
 * list views around them. A subclass supplies every view through the constructor and implements
 * setViewModel. Only the view model can change after construction.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.HaveQuestionView;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

import app.submitassignment.SubmitAssignmentViewModel;

public abstract class AbstractFormBinding extends ViewDataBinding {

    public final ExpandableAttachmentList attachmentList;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final Chip chip;

    /**
     * The editable comment field. It is the only input control here, next to the three buttons.
     */
    public final TextInputEditText commentInput;

    public final HaveQuestionView haveQuestionView;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final WaitProgress waitProgress;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ExpandableTextView descriptionView;

    public final TextView dateView;

    public final TextView statusView;

    /**
     * Mutable and null until setViewModel is called; the view references above never change after
     * construction.
     */
    public SubmitAssignmentViewModel viewModel;

    public AbstractFormBinding(Object _bindingComponent, View _root, ExpandableAttachmentList attachmentList, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, Chip chip, TextInputEditText commentInput, HaveQuestionView haveQuestionView, ImageView firstIcon, ImageView secondIcon, WaitProgress waitProgress, RecyclerView recyclerView, MaterialToolbar toolbar, TextView titleView, TextView subtitleView, ExpandableTextView descriptionView, TextView dateView, TextView statusView) {
        // Reserves 7 local observable slots in ViewDataBinding, one more than the card layout.
        // Subclasses may register observables at indexes 0 through 6 only.
        super(_bindingComponent, _root, 7);
        this.attachmentList = attachmentList;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.chip = chip;
        this.commentInput = commentInput;
        this.haveQuestionView = haveQuestionView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.waitProgress = waitProgress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.statusView = statusView;
    }
    /**
     * Concrete bindings implement this to store the model and refresh the form; passing null
     * leaves the field null.
     */
    public abstract void setViewModel(SubmitAssignmentViewModel ViewModel);
}
