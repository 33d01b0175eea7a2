/*
 * Wires the pages screen: a PagesApi from the chat Retrofit feeds a PagesRepository, which feeds
 * the PagesViewModel provider together with the app feed provider. All three are cached by
 * DoubleCheck. inject gives the fragment a ViewModelCreatorFactory over that view model and the
 * main-activity and shared-menu ones.
 */
package app.di;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.pages.ui.PagesFragment;

import java.util.Collections;
import java.util.Map;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import mediaapi.MediaServiceFactory;
import pages.PagesApi;
import pagesdata.PagesRepository;
import pagesfactory.PagesViewModelFactory;
import pagesrepo.PagesRepositoryFactory;
import pagesui.PagesViewModel;
import dagger.internal.DaggerCollections;

public final class PagesFragmentSubcomponent
		implements
			AndroidInjector<PagesFragment> {

	public PagesFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent,
			final mediaapi.MediaApiModule module) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// Must be assigned before repositoryProvider, which takes it; the module instance is the
		// one passed in by the factory's create.
		sourceProvider =
				DoubleCheck.provider(new MediaServiceFactory(module, appComponent.chatRetrofitProvider, 3));
		repositoryProvider = DoubleCheck.provider(new PagesRepositoryFactory(
				2,
				sourceProvider));
		// Cached, so every lookup of the PagesViewModel key through this subcomponent gets one
		// instance.
		viewModelProvider = DoubleCheck.provider(new PagesViewModelFactory(
				repositoryProvider,
				appComponent.feedProvider,
				1));
	}

	/**
	 * Builds a new read-only three-entry map on each call and replaces the fragment's
	 * viewModelFactory with one built over it.
	 */
	@Override
	public void inject(final PagesFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(PagesViewModel.class, viewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private Provider<PagesApi> sourceProvider;

	private Provider<PagesRepository> repositoryProvider;

	private Provider<PagesViewModel> viewModelProvider;
}
