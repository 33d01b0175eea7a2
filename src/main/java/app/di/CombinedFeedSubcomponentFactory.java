package app.di;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import dagger.android.AndroidInjector;

/**
 * Each create call builds a new subcomponent, so its providers are never shared between
 * fragments. The seed is only type-checked.
 */
public final class CombinedFeedSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public CombinedFeedSubcomponentFactory(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // fails on null and on instances of another type
        ((CombinedFeedFragment) o).getClass();
        return new CombinedFeedSubcomponent(
                appComponent,
                activityComponent
        );
    }
}
