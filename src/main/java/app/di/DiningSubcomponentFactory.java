/*
 * Checks that the seed is a DiningFragment, then returns a new DiningSubcomponentImpl over the
 * stored app and activity components plus a PermissionsManager made for that call.
 */
package app.di;

import com.branelor.media.dining.ui.DiningFragment;
import permissions.PermissionsManager;
import dagger.android.AndroidInjector;

public final class DiningSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public DiningSubcomponentFactory(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // fails on null and on instances of another type
        ((DiningFragment) o).getClass();
        // Each subcomponent gets its own PermissionsManager, so none is shared between Dining
        // fragments.
        return new DiningSubcomponentImpl(appComponent, activityComponent,
                new PermissionsManager());
    }
}
