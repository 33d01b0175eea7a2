/*
 * Type-checks the seed as a SectionsMenuFragment and returns a new SectionsMenuSubcomponent over
 * the stored components, with a PermissionsManager created for that call.
 */
package app.di;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import permissions.PermissionsManager;
import dagger.android.AndroidInjector;

public final class SectionsMenuSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public SectionsMenuSubcomponentFactory(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // fails on null and on instances of another type
        ((SectionsMenuFragment) o).getClass();
        // A new subcomponent per call gives each fragment its own memoized SectionsMenuViewModel
        // provider rather than one shared across fragments.
        return new SectionsMenuSubcomponent(
                appComponent,
                activityComponent,
                new PermissionsManager()
        );
    }
}
