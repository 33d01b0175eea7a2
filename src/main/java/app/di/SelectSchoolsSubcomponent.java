package app.di;

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import dagger.android.AndroidInjector;
import util.TaskLog;

/**
 * Injects SelectSchoolsDialogFragment with the factory of the schools view model that it shares
 * with the schools menu.
 */
public final class SelectSchoolsSubcomponent implements AndroidInjector {
    private final SchoolsMenuSubcomponent schoolsMenuSubcomponent;

    public SelectSchoolsSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            TaskLog taskLog) {
        this.schoolsMenuSubcomponent = new SchoolsMenuSubcomponent(appComponent, activityComponent, taskLog);
    }

    @Override
    public final void inject(Object instance) {
        ((SelectSchoolsDialogFragment) instance).factory = schoolsMenuSubcomponent.viewModelFactory();
    }
}
