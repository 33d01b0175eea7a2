/*
 * Wires the forms screen: a FormsApi from the chat Retrofit feeds a repository along with the
 * forms mapper, and that repository feeds the FormsViewModel provider together with the app feed
 * provider. All three providers are cached by DoubleCheck for the life of this subcomponent.
 * inject hands the fragment a ViewModelCreatorFactory covering the main-activity, shared-menu and
 * forms view models.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.forms.ui.FormsFragment;

import java.util.Collections;
import java.util.Map;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import forms.FormsViewModel;
import forms.FormsApi;
import formsdata.RepositoryFactory;
import formsfactory.FormsViewModelFactory;
import formsmapper.FormsMapperFactory;
import formsdata.FormsPagingSourceFactory;
import javax.inject.Provider;
import mediaapi.MediaServiceFactory;
import dagger.internal.DaggerCollections;

public final class FormsFragmentSubcomponent
		implements
			AndroidInjector<FormsFragment> {

	public FormsFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent,
			final mediaapi.MediaApiModule module) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// Assigned first because repositoryProvider takes it; the module comes from the factory's
		// create, a new one per subcomponent.
		sourceProvider =
				DoubleCheck.provider(new MediaServiceFactory(module, appComponent.chatRetrofitProvider, 2));
		repositoryProvider =
				DoubleCheck.provider(new RepositoryFactory(FormsMapperFactory.InstanceHolder.INSTANCE, sourceProvider, 1));
		// Cached, so every lookup of the FormsViewModel key through this subcomponent yields one
		// instance.
		viewModelProvider = DoubleCheck.provider(new FormsViewModelFactory(
				repositoryProvider,
				appComponent.feedProvider,
				1));
	}

	/**
	 * Builds a new read-only map on each call; only the map is new, and the providers in it are
	 * the fields set in the constructor.
	 */
	@Override
	public void inject(final FormsFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(FormsViewModel.class, viewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private Provider<FormsApi> sourceProvider;

	private Provider<FormsPagingSourceFactory> repositoryProvider;

	private Provider<ViewModel> viewModelProvider;
}
