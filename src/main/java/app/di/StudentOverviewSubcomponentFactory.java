package app.di;

import com.branelor.pbis.behavior.StudentOverviewFragment;
import dagger.android.AndroidInjector;
import behaviormodule.BehaviorApiModule;

public final class StudentOverviewSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public StudentOverviewSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /**
   * Each call builds a new subcomponent with its own BehaviorApiModule. The handler is only
   * type-checked and is not kept or passed on.
   */
  @Override
  public AndroidInjector create(Object handler) {
    // Fails on null or on an instance of the wrong type.
    ((StudentOverviewFragment) handler).getClass();
    return new StudentOverviewSubcomponent(appComponent, parentComponent, new BehaviorApiModule());
  }
}
