/*
 * Each create call makes a new SchoolsMenuSubcomponent from the stored components and a new
 * TaskLog(0).
 */
package app.di;

import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import dagger.android.AndroidInjector;
import util.TaskLog;

/** Each create call builds a new subcomponent. The fragment is only type-checked. */
public final class SchoolsMenuSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public SchoolsMenuSubcomponentFactory(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Throws NullPointerException on null and ClassCastException on any other type.
     */
    @Override
    public final AndroidInjector create(Object o) {
        ((SchoolsMenuFragment) o).getClass();
        // Nothing from the fragment reaches the subcomponent.
        return new SchoolsMenuSubcomponent(appComponent, activityComponent, new TaskLog(0));
    }
}
