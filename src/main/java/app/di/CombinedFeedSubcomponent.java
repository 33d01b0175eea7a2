package app.di;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import aa.PermissionsManager;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.ui.observers.CombinedFeedViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import androidx.lifecycle.ViewModel;
import ar.TaskLog;
import dagger.android.AndroidInjector;
import f1.CombinedFeedModule;
import feed.api.FeedsApi;
import i4.CombinedFeedApiProvider;
import provider.SimpleFactory;
import m4.FeedRepository;
import m4.FeedRepositoryFactory;
import n4.FeedUseCase;
import app.model2.FeedModelFactory;
import x3.FeedUseCaseFactory;
import y3.CombinedFeedViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Feed chain: API, then repository, then use case, then view model. Each stage is wrapped and
 * handed to the next one.
 */
public final class CombinedFeedSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public up.a_2<FeedsApi> feedDataSourceProvider;
    public up.a_2<FeedRepository> feedRepositoryProvider;
    public up.a_2<FeedUseCase> feedUseCaseProvider;
    public up.a_2<ViewModel> combinedFeedViewModelProvider;

    public CombinedFeedSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, CombinedFeedModule combinedFeedModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Each provider below takes the field assigned just before it. Keep this order, or a later
        // stage receives null.
        this.feedDataSourceProvider =
                qp.a_2.a(
                        new CombinedFeedApiProvider(
                                combinedFeedModule,
                                appComponent.chatRetrofitProvider,
                                0
                        )
                );
        this.feedRepositoryProvider =
                qp.a_2.a(
                        new FeedRepositoryFactory(
                                feedDataSourceProvider,
                                SimpleFactory.Holder.INSTANCE,
                                0
                        )
                );
        this.feedUseCaseProvider =
                qp.a_2.a(
                        new FeedUseCaseFactory(
                                1,
                                feedRepositoryProvider
                        )
                );
        this.combinedFeedViewModelProvider =
                qp.a_2.a(
                        new CombinedFeedViewModelFactory(
                                appComponent.feedProvider,
                                feedUseCaseProvider,
                                appComponent.messageSenderProvider,
                                appComponent.gradebookProvider,
                                FeedModelFactory.Holder.INSTANCE,
                                1
                        )
                );
    }

    @Override
    public final void inject(Object instance) {
        // Null passes the cast and fails on field assignment; other types throw
        // ClassCastException.
        injectCombinedFeedFragment((CombinedFeedFragment) instance);
    }

    private CombinedFeedFragment injectCombinedFeedFragment(CombinedFeedFragment instance) {
        // Sized for the three bindings below; update with them.
        Map map = TaskLog.newMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(CombinedFeedViewModel.class, combinedFeedViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        // Set directly on the fragment rather than through a BaseFragmentVM reference.
        instance.viewModelFactory = new ViewModelCreatorFactory(map1);
        // fails if the parent component is missing
        activityComponent.parentComponent.getClass();
        new PermissionsManager();
        // Comes from the same clockProvider that backs the SharedMenuViewModel binding above.
        instance.viewModel = appComponent.clockProvider.get();
        appComponent.eventTrackerProvider.get();
        return instance;
    }
}
