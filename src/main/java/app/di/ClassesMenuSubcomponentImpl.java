/*
 * Builds one ClassesMenuFragment's view model bindings. The constructor memoizes the menu view
 * model, and each inject() builds a fresh factory through viewModelFactoryProvider().
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.app.classes_menu.ClassesMenuFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import com.branelor.app.classes_menu.ClassesMenuViewModel;

/**
 * Injector for a ClassesMenuFragment: its view model over the activity's ClassesRepository, the
 * one the main view model selects classes in.
 */
public final class ClassesMenuSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public final Provider<ViewModel> classesMenuViewModelProvider;

  public ClassesMenuSubcomponentImpl(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // The view model gets the activity's memoized ClassesRepository and BadgesNotifier, the same
    // instances the main view model holds, so both view models work on shared objects.
    this.classesMenuViewModelProvider = DoubleCheck.provider(
        () -> new ClassesMenuViewModel(parentComponent.classesRepositoryProvider.get(),
            parentComponent.badgesNotifierProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    ((ClassesMenuFragment) instance).viewModelFactory = viewModelFactoryProvider();
  }

  /**
   * Returns a new factory on each call, but the three providers in it are the long-lived ones. The
   * expected size of 3 matches the three puts.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    // SharedMenuViewModel is served by the app component's clockViewModelProvider.
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(ClassesMenuViewModel.class, classesMenuViewModelProvider);
    return new ViewModelCreatorFactory(Collections.unmodifiableMap(viewModels));
  }
}
