/*
 * Wires the forms list screen: a FormsApi from FormsV2ServiceFactory feeds a data source along
 * with the forms mapper. The repository wraps that data source with the shared utils instance, and
 * the FormsV2ViewModel provider takes the app feed, the repository and the same utils. inject
 * registers that view model beside the main-activity and shared-menu ones in a
 * ViewModelCreatorFactory.
 */
package app.di;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;

import java.util.Collections;
import java.util.Map;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import formsdata.RepositoryFactory;
import formsv2api.FormsV2ServiceFactory;
import formsv2data.FormsV2DataSourceFactory;
import formsv2factory.FormsV2ViewModelFactory;
import formsv2mapper.FormsV2MapperFactory;
import formsv2repo.FormsV2Repository;
import forms.FormsApi;
import formsv2ui.FormsV2ViewModel;
import formsv2util.FormsV2UtilsFactory;
import javax.inject.Provider;
import networkmodule.NetworkApiModule;
import dagger.internal.DaggerCollections;

public final class FormsV2ListFragmentSubcomponent
		implements
			AndroidInjector<FormsV2ListFragment> {

	public FormsV2ListFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent, final NetworkApiModule module) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// Built from the module plus the app component's gson, file cache and tenant name
		// providers; it is cached, so the data source uses a single FormsApi.
		sourceProvider =
				DoubleCheck.provider(new FormsV2ServiceFactory(module, appComponent.gsonProvider,
						appComponent.fileCacheProvider, appComponent.getTenantNameProvider()));
		// The inner FormsV2DataSourceFactory is passed unwrapped; only the repository it feeds is
		// cached by DoubleCheck.
		repositoryProvider =
				DoubleCheck.provider(new RepositoryFactory(
						new FormsV2DataSourceFactory(sourceProvider, FormsV2MapperFactory.InstanceHolder.INSTANCE, 2),
						FormsV2UtilsFactory.InstanceHolder.INSTANCE,
						2));
		// The same FormsV2UtilsFactory instance goes to both the repository and the view model.
		viewModelProvider = DoubleCheck.provider(new FormsV2ViewModelFactory(
				appComponent.feedProvider,
				repositoryProvider,
				FormsV2UtilsFactory.InstanceHolder.INSTANCE,
				1));
	}

	@Override
	public void inject(final FormsV2ListFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(FormsV2ViewModel.class, viewModelProvider);
		// Three distinct keys were put, so the unmodifiable view is the branch taken.
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private Provider<FormsApi> sourceProvider;

	private Provider<FormsV2Repository> repositoryProvider;

	private Provider<FormsV2ViewModel> viewModelProvider;
}
