package app.di;

import com.branelor.app.home.ui.HomeFragment;
import dagger.android.AndroidInjector;

/**
 * Injector factory of HomeFragment. The seed fragment is only type-checked.
 */
public final class HomeSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public HomeSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        // fails on null and on instances of another type
        ((HomeFragment) seedInstance).getClass();
        return new HomeSubcomponent(appComponent, activityComponent);
    }
}
