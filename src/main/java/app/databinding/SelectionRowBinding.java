package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.StaticBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.NamedEntity;
import app.selectiondialog.SelectionDialogViewModel;

/**
 * Binds one row of the selection sheet: the item's name and, on a check box or radio row, whether
 * the view model's toggled items hold the item. Tapping such a row toggles the item.
 */
public abstract class SelectionRowBinding extends StaticBinding {
    /** The row's text: its check box or radio button, or the header's text view. */
    public final TextView text;
    protected NamedEntity mItem;
    protected SelectionDialogViewModel mViewModel;
    private long mDirtyFlags = -1L;

    protected SelectionRowBinding(View root, TextView text) {
        super((Object) null, root, 1);
        this.text = text;
        setRootTag(root);
        if (text instanceof CompoundButton) {
            root.setOnClickListener(view -> mViewModel.toggleItem(
                    !Boolean.TRUE.equals(mViewModel.getSingleSelection().getValue()),
                    Boolean.TRUE.equals(mViewModel.getMinOneSelected().getValue()),
                    mItem));
        }
    }

    public NamedEntity getItem() {
        return mItem;
    }

    public void setItem(NamedEntity item) {
        mItem = item;
        invalidateAll();
    }

    public SelectionDialogViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SelectionDialogViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        NamedEntity item = mItem;
        // Slot 0 follows the toggled items, so a toggle rebinds the checked state.
        LiveData<? extends List<NamedEntity>> items =
                text instanceof CompoundButton && mViewModel != null ? mViewModel.getItems() : null;
        updateLiveDataRegistration(0, items);
        text.setText(item != null ? item.getName() : null);
        if (items != null) {
            List<NamedEntity> toggled = items.getValue();
            ((CompoundButton) text).setChecked(toggled != null && toggled.contains(item));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
