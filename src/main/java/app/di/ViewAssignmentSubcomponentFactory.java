package app.di;

import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import dagger.android.AndroidInjector;

/**
 * Each create call builds a new ViewAssignmentSubcomponent. The fragment is only type-checked and is never kept or passed on.
 */
public final class ViewAssignmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ViewAssignmentSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // fails on null and on instances of another type
        ((ViewAssignmentFragment) o).getClass();
        return new ViewAssignmentSubcomponent(appComponent, activityComponent);
    }
}
