/*
 * Gives a StaffFragment its view model factory. The constructor memoizes one StaffViewModel over a
 * StaffApi from the chat Retrofit and the organization repository. Each inject builds a new
 * read-only three-entry factory, which maps the activity's and shared menu's view model classes to
 * the parent components' providers and StaffViewModel to this one.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import staff.StaffApi;
import staff.StaffViewModel;

/** Injector for a StaffFragment: its view model over the media API. */
public final class StaffSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public final Provider<ViewModel> staffViewModelProvider;

  public StaffSubcomponentImpl(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // DoubleCheck: the StaffApi proxy and the view model are created once, at the first get.
    this.staffViewModelProvider = DoubleCheck.provider(
        () -> new StaffViewModel(appComponent.chatRetrofitProvider.get().create(StaffApi.class),
            parentComponent.organizationRepositoryProvider.get()));
  }

  /**
   * Throws ClassCastException for anything other than a StaffFragment; only the factory is set.
   */
  @Override
  public void inject(Object instance) {
    ((StaffFragment) instance).viewModelFactory = viewModelFactoryProvider();
  }

  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(StaffViewModel.class, staffViewModelProvider);
    return new ViewModelCreatorFactory(Collections.unmodifiableMap(viewModels));
  }
}
