/*
 * Injects a StreamsFragment with a view model factory whose StreamsViewModel is built lazily. Both
 * providers are created in the constructor but run their lambdas only on the first get, after
 * which DoubleCheck returns the cached result. The view model takes the cached repository, so each
 * of the two lives once per subcomponent. Each inject assigns a new factory over a read-only map
 * that also holds the activity's and app's shared view model providers.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import javax.inject.Provider;
import analytics.AnalyticsHelper;
import app.dispatchers.DispatchersProvider;
import streams.SnsPreferencesHelper;
import streams.StreamsApi;
import streams.StreamsRepository;
import streams.StreamsViewModel;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

public final class StreamsSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<StreamsRepository> streamsRepositoryProvider;

  public Provider<ViewModel> streamsViewModelProvider;

  public StreamsSubcomponentImpl(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize();
  }

  private void initialize() {
    // Retrofit's create makes a StreamsApi implementation from the app's classes Retrofit instance
    // when the repository is first built; the activity's classes repository is read at that same
    // moment.
    this.streamsRepositoryProvider = DoubleCheck.provider(() -> new StreamsRepository(appComponent.classesRetrofitProvider.get().create(StreamsApi.class), parentComponent.classesRepositoryProvider.get()));
    // A new AnalyticsHelper, SnsPreferencesHelper and DispatchersProvider are made for the single
    // view model; the preferences come from the app session current at the first get.
    this.streamsViewModelProvider = DoubleCheck.provider(() -> new StreamsViewModel(
        streamsRepositoryProvider.get(),
        parentComponent.classesRepositoryProvider.get(),
        new AnalyticsHelper(appComponent.analyticsTrackerProvider.get()),
        new SnsPreferencesHelper(appComponent.sessionProvider.get().preferences),
        true, new DispatchersProvider(), parentComponent.badgesNotifierProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    injectStreamsFragment((StreamsFragment) instance);
  }

  private StreamsFragment injectStreamsFragment(StreamsFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(StreamsViewModel.class, streamsViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
