/*
 * Type-checks the seed as a SelectSchoolsDialogFragment and returns a new
 * SelectSchoolsSubcomponent over the stored app and activity components.
 */
package app.di;

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import util.TaskLog;
import dagger.android.AndroidInjector;

public final class SelectSchoolsSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public SelectSchoolsSubcomponentFactory(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // fails on null and on instances of another type
        ((SelectSchoolsDialogFragment) o).getClass();
        // A TaskLog is constructed with argument 0 on each call, so no log instance is shared
        // between dialogs.
        return new SelectSchoolsSubcomponent(
                appComponent,
                activityComponent,
                new TaskLog(0)
        );
    }
}
