package app.di;

import com.branelor.pbis.behavior.StudentNotesFragment;
import dagger.android.AndroidInjector;
import service.ServiceModule;

public final class StudentNotesSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public StudentNotesSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /**
   * Each call builds a new subcomponent with its own ServiceModule. The handler is only
   * type-checked and is not kept.
   */
  @Override
  public AndroidInjector create(Object handler) {
    // Fails on null or on an instance of the wrong type.
    ((StudentNotesFragment) handler).getClass();
    return new StudentNotesSubcomponentImpl(appComponent, parentComponent, new ServiceModule());
  }
}
