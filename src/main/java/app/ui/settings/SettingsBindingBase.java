/*
 * Declares the view references and the two bound variables of the settings screen's data binding,
 * a version name and a settings view model. A subclass hands the views in through the constructor
 * and pushes the variables into them through the abstract setters, which store the value and
 * schedule a rebind.
 */
package app.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settingsui.SettingsViewModel;

import com.branelor.georgetownsc.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsBindingBase
extends ViewDataBinding {
    public final MaterialCardView cardFirst;
    public final MaterialCardView cardFourth;
    public final MaterialCardView cardSecond;
    public final MaterialCardView cardThird;
    public final MaterialCardView termsOfUseCard;
    /** The push groups card and the schools card, under the names the settings observers use. */
    public final MaterialCardView notificationSettings;
    public final MaterialCardView schoolSettings;
    public final MaterialButton actionButton;
    public final MaterialCardView privacyPolicyContainer;
    public final MaterialToolbar toolbar;
    public final MaterialTextView defaultLanguageTitle;
    public final MaterialTextView organizationTitle;
    public final MaterialTextView myOrganizationsCount;
    public final MaterialTextView schoolsTitle;
    public final MaterialTextView pushGroupsCount;
    public final TextView versionText;
    /** The rooms log-out row. */
    public final MaterialCardView logOutCard;
    /**
     * Last values given to the setters, read by the subclass each time it rebinds.
     */
    public String versionName;
    public SettingsViewModel viewModel;

    /**
     * Parameters map in order to cardFirst, cardSecond, cardThird, cardFourth, termsOfUseCard,
     * actionButton, privacyPolicyContainer, toolbar, the five text views and versionText. Many
     * share a type, so the compiler cannot catch two swapped arguments.
     */
    public SettingsBindingBase(Object object, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, MaterialCardView materialCardView4, MaterialCardView materialCardView5, MaterialButton materialButton, MaterialCardView materialCardView6, MaterialToolbar materialToolbar, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, TextView textView) {
        // 5 is the number of observable slots the binding may register; the subclass uses slots 0
        // to 4.
        super(object, view, 5);
        this.cardFirst = materialCardView;
        this.cardSecond = materialCardView2;
        this.cardThird = materialCardView3;
        this.cardFourth = materialCardView4;
        this.termsOfUseCard = materialCardView5;
        // Both names refer to the same view objects as cardFirst and cardFourth, so changing one
        // assignment without the other splits them.
        this.notificationSettings = materialCardView;
        this.schoolSettings = materialCardView4;
        this.actionButton = materialButton;
        this.privacyPolicyContainer = materialCardView6;
        this.toolbar = materialToolbar;
        this.defaultLanguageTitle = materialTextView;
        this.organizationTitle = materialTextView2;
        this.myOrganizationsCount = materialTextView3;
        this.schoolsTitle = materialTextView4;
        this.pushGroupsCount = materialTextView5;
        this.versionText = textView;
        // Looked up by id on the root rather than passed in, so it is null when the layout has no
        // view with that id.
        this.logOutCard = view.findViewById(R.id.cv_log_out);
    }

    public abstract void setVersionName(String versionName);

    public abstract void setViewModel(SettingsViewModel viewModel);
}
