package app.di;

import androidx.lifecycle.ViewModel;
import caching.CachingProvider;
import collections.SizedMaps;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import provision.InstanceProvider;
import repositories.RepositoryFactory;
import roommessages.RoomMessageUIMapper_Factory;
import streams.StreamsRepository;
import streamsdi.StreamsViewModel_Factory;
import streamsui.StreamsViewModel;
import support.SingleSourceFactory;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for a StreamsFragment. Its two providers are built once per instance, in initialize.
 */
public final class StreamsSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public InstanceProvider<StreamsRepository> streamsRepositoryProvider;

  public InstanceProvider<ViewModel> streamsViewModelProvider;

  public StreamsSubcomponentImpl(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize();
  }

  /**
   * streamsRepositoryProvider must be assigned before the view model factory is created, because
   * that factory takes it as an argument. Swapping the two would pass null.
   */
  private void initialize() {
    RoomMessageUIMapper_Factory roomMessageMapperFactory = RoomMessageUIMapper_Factory.InstanceHolder.INSTANCE;
    SingleSourceFactory roomMessageSourceFactory = new SingleSourceFactory(6, roomMessageMapperFactory);
    this.streamsRepositoryProvider = CachingProvider.of(new RepositoryFactory(appComponent.roomsRepositoryProvider, roomMessageSourceFactory, 4));
    this.streamsViewModelProvider = CachingProvider.of(new StreamsViewModel_Factory(
        appComponent.authRepositoryProvider,
        streamsRepositoryProvider,
        appComponent.schoolRepositoryProvider,
        appComponent.roomsRepositoryProvider,
        appComponent.userRepositoryProvider,
        appComponent.settingsRepositoryProvider));
  }

  /**
   * Any type other than StreamsFragment throws ClassCastException. Null fails when the field is
   * set.
   */
  @Override
  public void inject(Object instance) {
    injectStreamsFragment((StreamsFragment) instance);
  }

  private StreamsFragment injectStreamsFragment(StreamsFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  /**
   * A fresh read-only map is built on each call around the same providers. The size hint of 3
   * matches the three entries.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = SizedMaps.newLinkedMap(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(StreamsViewModel.class, streamsViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
