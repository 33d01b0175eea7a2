package app.di;

import com.branelor.media.news.ui.NewsFragment;
import dagger.android.AndroidInjector;
import service.ServiceModule;

public final class NewsSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public NewsSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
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
    ((NewsFragment) handler).getClass();
    return new NewsSubcomponentImpl(appComponent, parentComponent, new ServiceModule());
  }
}
