/*
 * Builds one DiningFragment's view model bindings. The constructor memoizes the dining API and the
 * view model, and inject() gives the fragment a factory holding them along with the activity's
 * shared view models.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.media.dining.ui.DiningViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dining.DiningApi;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import permissions.PermissionsManager;

/** Injector for a DiningFragment: its view model over the dining API (NetworkProvider kind 3). */
public final class DiningSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public final PermissionsManager permissionsManager;

  public final Provider<ViewModel> diningViewModelProvider;

  public DiningSubcomponentImpl(AppComponent appComponent, ActivityComponent activityComponent,
      PermissionsManager permissionsManager) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.permissionsManager = permissionsManager;
    // Built once, on the first get(). The fresh Object, the chat Retrofit provider and the 3 go to
    // NetworkProvider as given, and the Object result is cast to DiningApi.
    Provider<Object> diningApiProvider =
        DoubleCheck.provider(new NetworkProvider(new Object(), appComponent.chatRetrofitProvider, 3));
    // One DiningViewModel per subcomponent, paired with the activity's memoized
    // OrganizationRepository.
    this.diningViewModelProvider = DoubleCheck.provider(
        () -> new DiningViewModel((DiningApi) diningApiProvider.get(),
            activityComponent.organizationRepositoryProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    // Three entries, matching the expected size. The map is wrapped as unmodifiable before it
    // reaches ViewModelCreatorFactory.
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    // The activity's alias provider is not memoized, so this entry builds a new main view model on
    // each get().
    viewModels.put(MainActivityViewModel.class, activityComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
    viewModels.put(DiningViewModel.class, diningViewModelProvider);
    ((DiningFragment) instance).viewModelFactory = new ViewModelCreatorFactory(Collections.unmodifiableMap(viewModels));
  }
}
