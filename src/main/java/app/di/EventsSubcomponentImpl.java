/*
 * Supplies an EventsFragment with a view model factory. initialize layers memoized providers: an
 * event API wrapper built from the module and the app's chat Retrofit, then a presenter built over
 * an unmemoized data source factory and the shared event mapper, then an events view model that
 * also takes the app's schedule and feed providers. Each inject assigns a new
 * ViewModelCreatorFactory over a read-only class-to-provider map to the fragment.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.events.ui.EventsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import mediaapi.MediaApiModule;
import mediaapi.MediaServiceFactory;
import events.EventPresenter;
import events.EventPresenterFactory;
import eventsapi.EventApiWrapper;
import eventsdata.EventDataSourceFactory;
import eventsmapping.EventMapper_Factory;
import eventsui.EventsViewModel;
import features.EventsViewModel_Factory;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for an EventsFragment. The MediaApiModule passed in is used only while initializing and
 * is not stored.
 */
public final class EventsSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<EventApiWrapper> provideApiWrapperProvider;

  public Provider<EventPresenter> providePresenterProvider;

  public Provider<ViewModel> eventsViewModelProvider;

  public EventsSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent,
      MediaApiModule eventApiWrapperModule) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize(eventApiWrapperModule);
  }

  private void initialize(final MediaApiModule eventApiWrapperModule) {
    this.provideApiWrapperProvider = DoubleCheck.provider(new MediaServiceFactory<EventApiWrapper>(eventApiWrapperModule, appComponent.chatRetrofitProvider, 1));
    // This factory is not wrapped in DoubleCheck; caching happens one level up, in the presenter
    // provider, so the presenter and what it was built with are made once per subcomponent.
    EventDataSourceFactory eventDataSourceFactory = new EventDataSourceFactory(provideApiWrapperProvider);
    EventMapper_Factory eventMapperFactory = EventMapper_Factory.InstanceHolder.INSTANCE;
    this.providePresenterProvider = DoubleCheck.provider(new EventPresenterFactory(eventDataSourceFactory, eventMapperFactory, 0));
    // getScheduleProvider() is called once, here, and the provider it returns is kept by the view
    // model factory; the view model itself is created on the first get.
    this.eventsViewModelProvider = DoubleCheck.provider(new EventsViewModel_Factory(appComponent.getScheduleProvider(), appComponent.feedProvider, providePresenterProvider));
  }

  @Override
  public void inject(Object instance) {
    // Any argument other than an EventsFragment fails with ClassCastException at this cast.
    injectEventsFragment((EventsFragment) instance);
  }

  private EventsFragment injectEventsFragment(EventsFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(EventsViewModel.class, eventsViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
