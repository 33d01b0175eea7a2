/*
 * Exposes the main screen's views and ties the title to the view model. The id table numbers seven
 * views 1 to 7. The constructor casts those slots, plus slot 0, into fields. setViewModel observes
 * the title only when a lifecycle owner is already set, so the owner must come first.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;

import com.branelor.core_ui.customviews.BranelorSwitch;
import com.branelor.georgetownsc.R;

import app.main.activity.MainActivityViewModel;

/**
 * Binding of main_activity: the toolbar (title, menu button, media/rooms switch and its badge),
 * the two banners and the containers of the screens. The title follows the view model's title.
 */
public class MainActivityBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.menu_button, 3);
        sViewsWithIds.put(R.id.switch_view, 4);
        sViewsWithIds.put(R.id.rooms_menu_badge_view, 5);
        sViewsWithIds.put(R.id.primary_banner, 6);
        sViewsWithIds.put(R.id.secondary_banner, 7);
    }

    public final ConstraintLayout clMain;
    public final View toolbarContainer;
    public final TextView tvTitle;
    public final ImageButton menuButton;
    public final BranelorSwitch switchView;
    public final View roomsMenuBadgeView;
    public final TextView primaryBanner;
    public final TextView secondaryBanner;

    private MainActivityViewModel mViewModel;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The table's slots reach 7, so the array has 8 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // clMain is the only field taken from slot 0, which sViewsWithIds does not assign to any
        // id.
        clMain = (ConstraintLayout) bindings[0];
        toolbarContainer = (View) bindings[1];
        tvTitle = (TextView) bindings[2];
        menuButton = (ImageButton) bindings[3];
        switchView = (BranelorSwitch) bindings[4];
        roomsMenuBadgeView = (View) bindings[5];
        primaryBanner = (TextView) bindings[6];
        secondaryBanner = (TextView) bindings[7];
        setRootTag(root);
    }

    public MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    /** Shows the view model's title while the binding's lifecycle owner is active. */
    public void setViewModel(MainActivityViewModel viewModel) {
        // Stored even when null or when no owner is set; in those cases the title is not observed,
        // and nothing in this class starts that observation later.
        mViewModel = viewModel;
        if (viewModel != null && getLifecycleOwner() != null) {
            // Each call with an owner adds another observer, so setting a view model twice leaves
            // two observers writing the same title view.
            viewModel.getTitle().observe(getLifecycleOwner(), tvTitle::setText);
        }
    }
}
