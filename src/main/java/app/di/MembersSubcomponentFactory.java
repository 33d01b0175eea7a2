/*
 * Produces the injector for a MessagesThreadMembersFragment: create only checks the handler's
 * type, then returns a new MembersSubcomponentImpl that shares this factory's app and activity
 * components; no module instance is created.
 */
package app.di;

import com.branelor.chat.ui.MessagesThreadMembersFragment;
import dagger.android.AndroidInjector;

public final class MembersSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public MembersSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(Object handler) {
    // Fails on null or on an instance of the wrong type.
    ((MessagesThreadMembersFragment) handler).getClass();
    return new MembersSubcomponentImpl(appComponent, parentComponent);
  }
}
