package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.submitassignment.SubmissionHistoryViewModel;

/**
 * Binding of the submission history screen: the history list and the toolbar, whose navigation
 * button goes up through the view model.
 */
public abstract class AbstractSubmissionHistoryBinding extends ViewDataBinding {

    public final RecyclerView rvSubmissionHistory;

    public final MaterialToolbar toolbar;

    public SubmissionHistoryViewModel viewModel;

    public AbstractSubmissionHistoryBinding(Object _bindingComponent, View _root,
                                            RecyclerView rvSubmissionHistory, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.rvSubmissionHistory = rvSubmissionHistory;
        this.toolbar = toolbar;
    }

    /**
     * 46 is the viewModel variable, as setViewModel notifies it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 46) {
            setViewModel((SubmissionHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    public abstract void setViewModel(SubmissionHistoryViewModel viewModel);
}
