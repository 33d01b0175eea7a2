package app.di;

import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import dagger.android.AndroidInjector;
import service.ServiceModule;

public final class BehaviorActivityLogSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public BehaviorActivityLogSubcomponentFactory(AppComponent appComponent,
      ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /**
   * Each call builds a new subcomponent with its own ServiceModule. The handler is only
   * type-checked and is not kept or passed on.
   */
  @Override
  public AndroidInjector create(Object handler) {
    // Fails on null or on an instance of the wrong type.
    ((BehaviorActivityLogFragment) handler).getClass();
    return new BehaviorActivityLogSubcomponentImpl(appComponent, parentComponent, new ServiceModule());
  }
}
