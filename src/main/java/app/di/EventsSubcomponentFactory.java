package app.di;

import com.branelor.media.events.ui.EventsFragment;
import mediaapi.MediaApiModule;
import dagger.android.AndroidInjector;

public final class EventsSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public EventsSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /**
   * Each call builds a new subcomponent with a fresh MediaApiModule instance. The handler is only
   * type-checked and is not kept.
   */
  @Override
  public AndroidInjector create(Object handler) {
    // Fails on null or on an instance of the wrong type.
    ((EventsFragment) handler).getClass();
    return new EventsSubcomponentImpl(appComponent, parentComponent, new MediaApiModule());
  }
}
