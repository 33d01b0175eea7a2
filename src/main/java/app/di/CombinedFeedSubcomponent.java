/*
 * Injects a CombinedFeedFragment with a view-model factory. The constructor builds three memoized
 * providers, each lambda pulling from the one before it plus activity-level repositories, so
 * nothing is created until the view model is first requested. Each inject call casts the fragment,
 * fills a three-entry provider map, sets the factory and then makes a few further calls on the
 * components.
 */
package app.di;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import permissions.PermissionsManager;
import app.coreui.SharedMenuViewModel;
import app.datasource.CombinedFeedDataSourceFactory;
import app.main.activity.MainActivityViewModel;
import app.ui.observers.CombinedFeedViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import androidx.lifecycle.ViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import feed.api.FeedsApi;
import app.model2.EntityFactory;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * Feed chain: API, then the data source factory, then view model. Each stage is wrapped and
 * handed to the next one.
 */
public final class CombinedFeedSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Provider<FeedsApi> feedDataSourceProvider;
    public Provider<CombinedFeedDataSourceFactory> feedUseCaseProvider;
    public Provider<ViewModel> combinedFeedViewModelProvider;

    public CombinedFeedSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // FeedsApi comes from the app component's chat Retrofit; DoubleCheck creates it on the
        // first get and returns the same instance afterwards.
        this.feedDataSourceProvider =
                DoubleCheck.provider(
                        () -> appComponent.chatRetrofitProvider.get().create(FeedsApi.class)
                );
        // Both constructor arguments are resolved when this provider's first get runs, not when
        // the subcomponent is built.
        this.feedUseCaseProvider =
                DoubleCheck.provider(
                        () -> new CombinedFeedDataSourceFactory(
                                feedDataSourceProvider.get(),
                                activityComponent.organizationRepositoryProvider.get()
                        )
                );
        // The organization repository is fetched here as well as inside the data source factory.
        // The view model also receives the school app and notifications repositories and
        // EntityFactory's single INSTANCE.
        this.combinedFeedViewModelProvider =
                DoubleCheck.provider(
                        () -> new CombinedFeedViewModel(
                                activityComponent.organizationRepositoryProvider.get(),
                                feedUseCaseProvider.get(),
                                activityComponent.schoolAppRepositoryProvider.get(),
                                activityComponent.notificationsRepositoryProvider.get(),
                                EntityFactory.INSTANCE
                        )
                );
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException.
        injectCombinedFeedFragment((CombinedFeedFragment) instance);
    }

    private CombinedFeedFragment injectCombinedFeedFragment(CombinedFeedFragment instance) {
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(CombinedFeedViewModel.class, combinedFeedViewModelProvider);
        // The map always has three entries at this point, so the unmodifiable branch is taken.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelCreatorFactory(map1);
        // fails if the parent component is missing
        activityComponent.parentComponent.getClass();
        new PermissionsManager();
        appComponent.eventTrackerProvider.get();
        return instance;
    }
}
