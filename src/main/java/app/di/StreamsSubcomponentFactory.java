package app.di;

import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;

public final class StreamsSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public StreamsSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  /** Each call builds a new subcomponent. The fragment is only type-checked and is not kept. */
  @Override
  public AndroidInjector create(Object instance) {
    ((StreamsFragment) instance).getClass();
    return new StreamsSubcomponentImpl(appComponent, parentComponent);
  }
}
