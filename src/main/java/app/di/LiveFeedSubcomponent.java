package app.di;

import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.core_ui.BaseFragmentVM;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.ui.live.LiveFeedViewModel;
import app.ui.live.LiveFeedViewModelFactory;
import app.viewmodel.ViewModelCreatorFactory;
import androidx.lifecycle.ViewModel;
import ar.TaskLog;
import b5.LiveFeedFilterState;
import b5.LiveFeedFilterStateFactory;
import dagger.android.AndroidInjector;
import p4.LiveFeedApiProvider;
import p4.LiveFeedRetrofitModule;
import app.model2.FeedModelFactory;
import w4.LiveFeedDataSourceModule;
import y4.DataSource;
import y4.DataSourceFactory;
import app.feeds.api.LiveFeedApi;

import java.util.Collections;
import java.util.Map;

/**
 * Injects LiveFeedFragment. Four chained providers are built once per subcomponent from the
 * retrofit module the factory supplies.
 */
public final class LiveFeedSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public up.a_2<LiveFeedApi> liveFeedRepositoryProvider;
    public up.a_2<DataSource> liveFeedDataSourceProvider;
    public up.a_2<LiveFeedFilterState> liveFeedUseCaseProvider;
    public up.a_2<ViewModel> liveFeedViewModelProvider;

    public LiveFeedSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, LiveFeedRetrofitModule liveFeedRetrofitModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;

        // Each of the four assignments below reads the field set just before it. Keep the order,
        // or a later stage receives null.
        this.liveFeedRepositoryProvider =
                qp.a_2.a(
                        new LiveFeedApiProvider(
                                liveFeedRetrofitModule,
                                appComponent.chatRetrofitProvider,
                                1
                        )
                );
        // Wraps the API provider above with the data-source module singleton.
        this.liveFeedDataSourceProvider =
                qp.a_2.a(
                        new DataSourceFactory(
                                liveFeedRepositoryProvider,
                                LiveFeedDataSourceModule.Holder.INSTANCE,
                                0
                        )
                );
        // Depends only on the data-source provider assigned just above.
        this.liveFeedUseCaseProvider =
                qp.a_2.a(new LiveFeedFilterStateFactory(0, liveFeedDataSourceProvider));
        // The last link in the chain; it needs the use-case provider already assigned.
        this.liveFeedViewModelProvider =
                qp.a_2.a(
                        new LiveFeedViewModelFactory(
                                liveFeedUseCaseProvider,
                                appComponent.feedProvider,
                                FeedModelFactory.Holder.INSTANCE,
                                0
                        )
                );
    }

    @Override
    public final void inject(Object instance) {
        // Null passes the cast and fails on field assignment; other types throw
        // ClassCastException.
        injectLiveFeedFragment((LiveFeedFragment) instance);
    }

    private LiveFeedFragment injectLiveFeedFragment(LiveFeedFragment instance) {
        BaseFragmentVM vm = instance;
        // Sized for the three bindings below; update with them.
        Map map = TaskLog.newMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(LiveFeedViewModel.class, liveFeedViewModelProvider);
        // Read-only view, so the factory cannot change bindings after injection.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
