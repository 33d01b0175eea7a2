/*
 * Shows one school's name in a row whose root view is itself the text view, and passes that
 * school's id to the view model when the row is tapped.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.schools.menu.SchoolsMenuViewModel;
import app.ui.StaticBinding;
import models.School;

/** Binding of schools_menu_item: the school's name; a tap chooses the school. */
public class SchoolsMenuItemBinding extends StaticBinding {
    public final TextView name;

    private SchoolsMenuViewModel mViewModel;
    private School mSchool;

    public SchoolsMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        name = (TextView) root;
        setRootTag(root);
        // The listener reads both fields only at tap time, so setViewModel and setSchool must both
        // run before the row can be tapped. Rebinding a recycled row just replaces them.
        root.setOnClickListener(view -> mViewModel.selectSchool(mSchool.getId()));
    }

    public void setViewModel(SchoolsMenuViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setSchool(School school) {
        mSchool = school;
        name.setText(school.getName());
    }
}
