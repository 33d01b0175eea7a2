package app.di;

import com.branelor.app.live_feed.ui.LiveFeedFragment;
import dagger.android.AndroidInjector;
import p4.LiveFeedRetrofitModule;

/**
 * Each create call builds a new LiveFeedRetrofitModule, so no module state is shared between
 * subcomponents. The seed fragment is only type-checked.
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
        return new LiveFeedSubcomponent(appComponent, activityComponent,
                new LiveFeedRetrofitModule(1)
        );
    }
}
