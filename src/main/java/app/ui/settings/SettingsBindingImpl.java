/*
 * Binds the settings screen by keeping a bit mask of what changed. executeBindings reads and
 * clears that mask, re-reads only the dirty values and writes them into the views. Each setter and
 * each of the five LiveData slots sets its own bit and leads to a rebind. invalidateAll sets a bit
 * that every mask tests, so the first pass fills every view. Bits: 1 language, 2 schools title, 4
 * cards visibility, 8 button visibility, 16 organization, 32 version name, 64 view model, 128
 * everything.
 */
package app.ui.settings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import com.branelor.georgetownsc.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.flow.StateFlow;

import app.settingsui.SettingsViewModel;
import app.settingsui.VisibilityFlow;

import app.model2.Language;
import app.model2.NamedEntity;

import app.ui.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SettingsBindingImpl
extends SettingsBindingBase {
    /**
     * Views without bound expressions get slots 10 to 30 in the array mapBindings fills; the bound
     * views take the lower slots read by the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 128 before
     * any pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.switchList, 12);
        sViewsWithIds.put(R.id.iv_language_icon, 13);
        sViewsWithIds.put(R.id.tv_default_language_title, 14);
        sViewsWithIds.put(R.id.iv_language_dropdown, 15);
        sViewsWithIds.put(R.id.drop_element_school_icon, 16);
        sViewsWithIds.put(R.id.tv_default_school_title, 17);
        sViewsWithIds.put(R.id.iv_default_organization_dropdown, 18);
        sViewsWithIds.put(R.id.iv_my_organizations_icon, 19);
        sViewsWithIds.put(R.id.tv_my_organizations_count, 20);
        sViewsWithIds.put(R.id.iv_my_organizations_dropdown, 21);
        sViewsWithIds.put(R.id.iv_push_groups_icon, 22);
        sViewsWithIds.put(R.id.tv_push_groups_title, 23);
        sViewsWithIds.put(R.id.tv_push_groups_count, 24);
        sViewsWithIds.put(R.id.iv_push_groups_dropdown, 25);
        sViewsWithIds.put(R.id.tv_legal_label, 26);
        sViewsWithIds.put(R.id.privacy_policy_container, 27);
        sViewsWithIds.put(R.id.tv_privacy_policy_title, 28);
        sViewsWithIds.put(R.id.cv_terms_of_use, 29);
        sViewsWithIds.put(R.id.tv_terms_of_use_title, 30);
    }

    public SettingsBindingImpl(View view, DataBindingComponent bindingComponent) {
        // 31 is one more than the highest slot, 30, so every index in sViewsWithIds fits in the
        // array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds.
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView)bindings[2], (MaterialCardView)bindings[4], (MaterialCardView)bindings[6], (MaterialCardView)bindings[8], (MaterialCardView)bindings[29], (MaterialButton)bindings[1], (MaterialCardView)bindings[27], (MaterialToolbar)bindings[11], (MaterialTextView)bindings[3], (MaterialTextView)bindings[5], (MaterialTextView)bindings[20], (MaterialTextView)bindings[7], (MaterialTextView)bindings[24], (TextView)bindings[9]);
        // Once mapped, the bound views have their tags cleared.
        this.cardFirst.setTag(null);
        this.cardSecond.setTag(null);
        this.cardThird.setTag(null);
        this.cardFourth.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.defaultLanguageTitle.setTag(null);
        this.organizationTitle.setTag(null);
        this.schoolsTitle.setTag(null);
        this.versionText.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 128 is in every mask tested in executeBindings
            // and so covers any earlier bits.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during the pass sets fresh
        // bits and is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String versionName = this.versionName;
        SettingsViewModel viewModel = this.viewModel;
        String schoolsText = null;
        // 0xa0 is bits 128 and 32, so the label is formatted only on a full pass or after
        // setVersionName; for example, mask 32 gives 32 & 0xa0 = 32.
        String versionLabel = (dirtyFlags & 0xa0L) != 0L
                ? this.versionText.getResources().getString(R.string.app_version_name, versionName) : null;
        String languageName;
        Boolean cardsVisible;
        Boolean buttonVisible;
        String organizationName;
        String schoolsTitleValue;
        boolean schoolsTitleEmpty;
        // 0xdf is every bit except 32, so a change to the version name alone skips all view model
        // reads.
        if ((0xdfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                // With no view model, the slot is registered with null and the value stays null.
                LiveData data = viewModel != null ? viewModel.selectedLanguage : null;
                // Registering in slot 0 routes later changes of this LiveData to onFieldChange
                // with localFieldId 0, which sets bit 1.
                updateLiveDataRegistration(0, data);
                NamedEntity language = data != null ? (Language)data.getValue() : null;
                languageName = language != null ? language.getName() : null;
            } else {
                languageName = null;
            }
            long schoolsDirty = dirtyFlags & 0xc2L;
            if (schoolsDirty != 0L) {
                LiveData data = viewModel != null ? viewModel.schoolsTitle : null;
                updateLiveDataRegistration(1, data);
                schoolsTitleValue = data != null ? (String)data.getValue() : null;
                // A null title counts as not empty, so it is shown as null rather than replaced by
                // the fallback.
                schoolsTitleEmpty = schoolsTitleValue != null ? schoolsTitleValue.isEmpty() : false;
                if (schoolsDirty != 0L) {
                    dirtyFlags |= schoolsTitleEmpty ? 512L : 256L;
                }
            } else {
                schoolsTitleValue = null;
                schoolsTitleEmpty = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData data = viewModel != null ? viewModel.cardsVisible : null;
                updateLiveDataRegistration(2, data);
                cardsVisible = data != null ? (Boolean)data.getValue() : null;
            } else {
                cardsVisible = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    // Each pass that tests this mask builds a new LiveData from the settings state
                    // flow and registers it in slot 3 in place of the previous one.
                    StateFlow settingsFlow = viewModel.settingsSource.flow;
                    data = FlowLiveDataConversions.asLiveData(new VisibilityFlow(settingsFlow));
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                buttonVisible = data != null ? (Boolean)data.getValue() : null;
            } else {
                buttonVisible = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData data = viewModel != null ? viewModel.selectedOrganization : null;
                updateLiveDataRegistration(4, data);
                NamedEntity organization = data != null ? (NamedEntity)data.getValue() : null;
                organizationName = organization != null ? organization.getName() : null;
            } else {
                organizationName = null;
            }
        } else {
            organizationName = null;
            cardsVisible = null;
            buttonVisible = null;
            languageName = null;
            schoolsTitleValue = null;
            schoolsTitleEmpty = false;
        }
        // Example: a title of "" shows the my_schools_title string, a non-empty title is shown
        // unchanged, and null clears the text.
        long schoolsChanged = dirtyFlags & 0xc2L;
        if (schoolsChanged != 0L) {
            // An empty title falls back to the default "my schools" text.
            schoolsText = schoolsTitleEmpty ? this.schoolsTitle.getResources().getString(R.string.my_schools_title) : schoolsTitleValue;
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // cardsVisible is passed as is, null included, to all four cards.
            ViewBindingAdapters.setVisible(this.cardFirst, cardsVisible);
            ViewBindingAdapters.setVisible(this.cardSecond, cardsVisible);
            ViewBindingAdapters.setVisible(this.cardThird, cardsVisible);
            ViewBindingAdapters.setVisible(this.cardFourth, cardsVisible);
        }
        if ((0xc8L & dirtyFlags) != 0L) {
            // safeUnbox turns a null value into false, so a missing view model or value passes
            // false.
            ViewBindingAdapters.setVisible(this.actionButton, safeUnbox(buttonVisible));
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.defaultLanguageTitle, languageName);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.organizationTitle, organizationName);
        }
        if (schoolsChanged != 0L) {
            TextViewBindingAdapter.setText(this.schoolsTitle, schoolsText);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            TextViewBindingAdapter.setText(this.versionText, versionLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the mask, and again after any
            // setter call or slot change.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slots 1 to 4 go to their own handlers, slot 0 (language) is handled inline, and unknown
        // slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return this.onChangeOrganizationData(fieldId);
                    }
                    return this.onChangePushGroupsState(fieldId);
                }
                return this.onChangeSettingsFlag(fieldId);
            }
            return this.onChangeSchoolsTitle(fieldId);
        }
        // Only field id 0 marks a bit. A true result lets the base class request a rebind, and
        // false drops the change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 45 and 46 are the field ids of versionName and viewModel, as notified below.
        if (variableId == 45) {
            // A value of another type fails the cast with ClassCastException.
            this.setVersionName((String) variable);
            return true;
        }
        if (variableId == 46) {
            this.setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setVersionName(String versionName) {
        // The field is written before the bit is set, so the pass that sees bit 32 reads the new
        // value.
        this.versionName = versionName;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(45);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every view model mask, so on the next pass all five slots are re-read
            // and re-registered against the new model.
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(46);
        this.requestRebind();
    }

    /**
     * Handler for slot 4: bit 16 reruns the organization name read and its setText.
     */
    public final boolean onChangeOrganizationData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 2: bit 4 reruns the cards visibility read and the four setVisible calls.
     */
    public final boolean onChangeSettingsFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 3: bit 8 rebuilds the button visibility LiveData and reapplies it.
     */
    public final boolean onChangePushGroupsState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 1: bit 2 rereads the schools title and reapplies the empty-title fallback.
     */
    public final boolean onChangeSchoolsTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
}
