/*
 * Supplies a NewsFragment with a view model factory. initialize chains three memoized providers:
 * the news articles API from the app's chat Retrofit, an articles use case that a MultiFactory
 * builds from an unmemoized data source factory and the category mapper, and a NewsViewModel over
 * the app's feed provider and that use case. Each inject gives the fragment a new
 * ViewModelCreatorFactory over a read-only map of three class-to-provider bindings.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import attachments.MultiFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.news.ui.NewsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import service.ServiceModule;
import app.newsarticles.NewsArticlesApi;
import newsapi.NewsArticlesDataSourceFactory;
import newscategories.NewsCategoryMapperImpl_Factory;
import newsmapping.NewsArticleMapperImpl_Factory;
import newsusecase.NewsArticlesUseCase;
import newsui.NewsViewModel;
import newsui.NewsViewModel_Factory;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for a NewsFragment. The ServiceModule passed in is used only to build the articles
 * API provider and is not stored.
 */
public final class NewsSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<NewsArticlesApi> provideNewsArticlesApiProvider;

  public Provider<NewsArticlesUseCase> repositoryProvider;

  public Provider<ViewModel> newsViewModelProvider;

  public NewsSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent,
      ServiceModule apiServiceModule) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize(apiServiceModule);
  }

  private void initialize(final ServiceModule apiServiceModule) {
    // The API provider must be assigned before the data source factory is built, since that
    // constructor reads this field at once; reordering the lines would hand it null.
    this.provideNewsArticlesApiProvider = DoubleCheck.provider((Provider) new MiscApiProvider(apiServiceModule, appComponent.chatRetrofitProvider, 3));
    NewsArticleMapperImpl_Factory articleMapperFactory = NewsArticleMapperImpl_Factory.InstanceHolder.INSTANCE;
    NewsArticlesDataSourceFactory dataSourceFactory = new NewsArticlesDataSourceFactory(provideNewsArticlesApiProvider, articleMapperFactory, 0);
    NewsCategoryMapperImpl_Factory categoryMapperFactory = NewsCategoryMapperImpl_Factory.InstanceHolder.INSTANCE;
    // MultiFactory also builds the attachments view model in AttachmentsSubcomponentImpl. Here its
    // result is typed as NewsArticlesUseCase through a raw Provider cast, and DoubleCheck makes it
    // one instance per subcomponent.
    this.repositoryProvider = DoubleCheck.provider((Provider) new MultiFactory(dataSourceFactory, categoryMapperFactory, 3));
    // The view model factory gets the cached use case provider rather than the factory, so the
    // NewsViewModel is built with that single use case instance.
    this.newsViewModelProvider = DoubleCheck.provider(new NewsViewModel_Factory(appComponent.feedProvider, repositoryProvider));
  }

  @Override
  public void inject(Object instance) {
    injectNewsFragment((NewsFragment) instance);
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(NewsViewModel.class, newsViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
