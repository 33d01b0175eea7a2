/*
 * Builds the SettingsFragment's dependencies. The constructor memoizes one SettingsViewModel per
 * subcomponent, built from the application, the session and six activity repositories. inject sets
 * a three-entry view model factory, a new PermissionsManager and the version name read from the
 * package manager.
 */
package app.di;

import android.app.Application;
import android.content.pm.PackageManager;
import androidx.lifecycle.ViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.settingsui.SettingsViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.media.settings.ui.SettingsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import permissions.PermissionsManager;

/**
 * Injector for a SettingsFragment: its view model over the activity's notification, session and
 * organization repositories and the settings, a PermissionsManager and the app's version name.
 */
public final class SettingsSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public final Provider<ViewModel> settingsViewModelProvider;

  public SettingsSubcomponentImpl(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // DoubleCheck: the first get builds the view model and later gets return it. The application,
    // session and repositories are read only at that first get.
    this.settingsViewModelProvider = DoubleCheck.provider(() -> new SettingsViewModel(
        appComponent.applicationProvider.get(),
        parentComponent.notificationsRepositoryProvider.get(),
        parentComponent.schoolAppRepositoryProvider.get(),
        parentComponent.organizationRepositoryProvider.get(),
        appComponent.sessionProvider.get(),
        parentComponent.authRepositoryProvider.get(),
        parentComponent.classesRepositoryProvider.get(),
        parentComponent.roomsInfoRepositoryProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    SettingsFragment fragment = (SettingsFragment) instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    fragment.permissionsManager = new PermissionsManager();
    fragment.versionName = versionName(appComponent.applicationProvider.get());
  }

  /**
   * Reads versionName of the app's own package with no flags. A NameNotFoundException becomes an
   * IllegalStateException, so injection fails rather than setting a name.
   */
  private static String versionName(Application application) {
    try {
      return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Builds a new read-only map on each call, sized for its three entries and keyed by view model
   * class. The activity's and shared menu's providers come from the parent components; the
   * settings one is memoized here.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(SettingsViewModel.class, settingsViewModelProvider);
    return new ViewModelCreatorFactory(Collections.unmodifiableMap(viewModels));
  }
}
