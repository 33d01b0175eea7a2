package app.di;

import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;

public final class StaffSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public StaffSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /** Each call builds a new subcomponent. The fragment is only type-checked and is not kept. */
  @Override
  public AndroidInjector create(Object instance) {
    ((StaffFragment) instance).getClass();
    return new StaffSubcomponentImpl(appComponent, parentComponent);
  }
}
