package app.di;

import com.branelor.media.settings.ui.SettingsFragment;
import dagger.android.AndroidInjector;

public final class SettingsSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public SettingsSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /** Each call builds a new subcomponent. The fragment is only type-checked and is not kept. */
  @Override
  public AndroidInjector create(Object instance) {
    ((SettingsFragment) instance).getClass();
    return new SettingsSubcomponentImpl(appComponent, parentComponent);
  }
}
