package app.di;

import com.branelor.app.live_feed.ui.LiveFeedFragment;
import dagger.android.AndroidInjector;

/**
 * Each create call builds a new subcomponent, so no provider state is shared between them. The
 * seed fragment is only type-checked.
 */
public final class LiveFeedSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public LiveFeedSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        // fails on null and on instances of another type
        ((LiveFeedFragment) seedInstance).getClass();
        return new LiveFeedSubcomponent(appComponent, activityComponent);
    }
}
