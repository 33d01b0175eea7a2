package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;
import com.google.android.material.button.MaterialButton;

import java.util.Collections;
import java.util.List;

import app.model2.NamedEntity;
import app.selectiondialog.DoneClickCoroutineKt;
import app.selectiondialog.SelectionDialogViewModel;

/**
 * Binding of selection_dialog_footer: the sheet's accept button. The callers name the one button
 * three ways (continueSelectionButton, btnDone, doneText). Tapping it confirms the toggled items
 * as the selection; an empty multi selection is confirmed in a text sheet first.
 */
public final class SelectionFooterBinding extends StaticBinding {
    public final MaterialButton continueSelectionButton;
    public final MaterialButton btnDone;
    public final MaterialButton doneText;
    protected SelectionDialogViewModel mViewModel;

    private SelectionFooterBinding(View root) {
        super((Object) null, root, 0);
        continueSelectionButton = root.findViewById(R.id.continue_selection_button);
        btnDone = continueSelectionButton;
        doneText = continueSelectionButton;
        setRootTag(root);
        continueSelectionButton.setOnClickListener(view -> {
            List<NamedEntity> toggled = mViewModel.getItems().getValue();
            // Saving a multi selection with nothing in it is asked about first.
            if ((toggled == null || toggled.isEmpty()) && !Boolean.TRUE.equals(mViewModel.getSingleSelection().getValue())) {
                DoneClickCoroutineKt.onDoneClick(mViewModel);
            } else {
                mViewModel.setSelectedItems(toggled != null ? toggled : Collections.emptyList());
            }
        });
    }

    public static SelectionFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selection_dialog_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectionFooterBinding(root);
    }

    public SelectionDialogViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SelectionDialogViewModel viewModel) {
        mViewModel = viewModel;
    }
}
