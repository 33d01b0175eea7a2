/*
 * Holds final references to the views of a card-style layout bound to a SubmitAssignmentViewModel.
 * A subclass fills these through the constructor and implements setViewModel. The views are fixed
 * for the life of the binding, while the view model is the one mutable piece of state and starts
 * out null.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.submitassignment.SubmitAssignmentViewModel;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public final ExpandableAttachmentList attachmentList;

    public final Chip chip;

    public final MaterialCardView card;

    public final HaveQuestionView haveQuestionView;

    public final ImageView imageView;

    public final WaitProgress waitProgress;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final TextView titleView;

    public final TextView dueDateView;

    public final ExpandableTextView descriptionView;

    public final MaterialTextView statusView;

    public final TextView nameView;

    public final TextView subtitleView;

    /**
     * Not final and null until setViewModel runs, so any binding logic that reads it must tolerate
     * null.
     */
    public SubmitAssignmentViewModel viewModel;

    public AbstractCardBinding(Object _bindingComponent, View _root, ExpandableAttachmentList attachmentList, Chip chip, MaterialCardView card, HaveQuestionView haveQuestionView, ImageView imageView, WaitProgress waitProgress, RecyclerView recyclerView, MaterialToolbar toolbar, TextView titleView, TextView dueDateView, ExpandableTextView descriptionView, MaterialTextView statusView, TextView nameView, TextView subtitleView) {
        // The 6 is ViewDataBinding's local field count, the number of observable slots a subclass
        // may register listeners on. Registering a slot index of 6 or more would fall outside the
        // tracked range.
        super(_bindingComponent, _root, 6);
        this.attachmentList = attachmentList;
        this.chip = chip;
        this.card = card;
        this.haveQuestionView = haveQuestionView;
        this.imageView = imageView;
        this.waitProgress = waitProgress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.dueDateView = dueDateView;
        this.descriptionView = descriptionView;
        this.statusView = statusView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }
    /**
     * Implementations decide how the model is stored and when the views are refreshed; callers
     * should route the model through here rather than writing the field directly.
     */
    public abstract void setViewModel(SubmitAssignmentViewModel ViewModel);
}
