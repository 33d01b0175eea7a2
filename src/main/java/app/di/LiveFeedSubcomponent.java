/*
 * Wires a live-feed fragment's view models. The constructor chains four memoized providers: an API
 * from the app component's chat Retrofit, then DataSource, then LiveFeedFilterState, then
 * LiveFeedViewModel with the activity's organization repository. Nothing is built until the first
 * get on the view-model provider pulls the chain; each inject call casts the fragment and installs
 * a factory over a three-entry map.
 */
package app.di;

import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.core_ui.BaseFragmentVM;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.ui.live.LiveFeedViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import androidx.lifecycle.ViewModel;
import app.ui.live.LiveFeedFilterState;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import app.model2.EntityFactory;
import livefeed.DataSource;
import app.feeds.api.LiveFeedApi;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects LiveFeedFragment. Four chained providers are built once per subcomponent over the media
 * Retrofit.
 */
public final class LiveFeedSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public Provider<LiveFeedApi> liveFeedRepositoryProvider;
    public Provider<DataSource> liveFeedDataSourceProvider;
    public Provider<LiveFeedFilterState> liveFeedUseCaseProvider;
    public Provider<ViewModel> liveFeedViewModelProvider;

    public LiveFeedSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;

        // DoubleCheck makes this one API instance per subcomponent, created on the first get.
        this.liveFeedRepositoryProvider =
                DoubleCheck.provider(
                        () -> appComponent.chatRetrofitProvider.get().create(LiveFeedApi.class)
                );
        // Wraps the API provider above.
        this.liveFeedDataSourceProvider =
                DoubleCheck.provider(
                        () -> new DataSource(
                                liveFeedRepositoryProvider.get()
                        )
                );
        // Each lambda reads the previous field when it runs, so a single view-model request
        // creates every stage exactly once.
        this.liveFeedUseCaseProvider =
                DoubleCheck.provider(() -> new LiveFeedFilterState(liveFeedDataSourceProvider.get()));
        // EntityFactory.INSTANCE is passed directly rather than through a provider.
        this.liveFeedViewModelProvider =
                DoubleCheck.provider(
                        () -> new LiveFeedViewModel(
                                liveFeedUseCaseProvider.get(),
                                activityComponent.organizationRepositoryProvider.get(),
                                EntityFactory.INSTANCE
                        )
                );
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException.
        injectLiveFeedFragment((LiveFeedFragment) instance);
    }

    private LiveFeedFragment injectLiveFeedFragment(LiveFeedFragment instance) {
        BaseFragmentVM vm = instance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(LiveFeedViewModel.class, liveFeedViewModelProvider);
        // Three puts come before this, so the map is never empty and the fragment always receives
        // the unmodifiable view.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
