package app.di;

import com.branelor.app.classes_menu.ClassesMenuFragment;
import dagger.android.AndroidInjector;

public final class ClassesMenuSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public ClassesMenuSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /** Each call builds a new subcomponent. The fragment is only type-checked and is not kept. */
  @Override
  public AndroidInjector create(Object instance) {
    ((ClassesMenuFragment) instance).getClass();
    return new ClassesMenuSubcomponentImpl(appComponent, parentComponent);
  }
}
