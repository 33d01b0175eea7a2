/*
 * Builds the notifications screen's chain from the chat Retrofit: a NotificationsApi, a repository
 * pairing it with the notification mapper, and a GetNotificationsUseCase over that repository. A
 * NotificationsViewModel provider takes that use case along with the app feed provider. Each link
 * is cached by DoubleCheck, and inject gives the fragment a factory covering that view model
 * together with the main-activity and shared-menu ones.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.notifications.ui.NotificationsFragment;

import java.util.Collections;
import java.util.Map;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import notificationsapi.NotificationsServiceFactory;
import notificationsdata.NotificationsApi;
import notificationsdata.NotificationsRepository;
import notificationsmapper.NotificationMapperFactory;
import notificationsmodule.NotificationsApiModule;
import notificationsrepo.NotificationsRepositoryFactory;
import notifications.NotificationsViewModel;
import notificationsui.NotificationsViewModelFactory;
import notificationsusecase.GetNotificationsUseCase;
import usecasefactory.SharedUseCaseFactory;
import dagger.internal.DaggerCollections;

public final class NotificationsFragmentSubcomponent
		implements
			AndroidInjector<NotificationsFragment> {

	/**
	 * Fields are assigned in dependency order; any provider used as input before its own line has
	 * run would still be null.
	 */
	public NotificationsFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent, final NotificationsApiModule module) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		sourceProvider =
				DoubleCheck.provider(new NotificationsServiceFactory(module, appComponent.chatRetrofitProvider, 0));
		// Cached, so the use case and view model above it share one repository and, through it,
		// one NotificationsApi.
		repositoryProvider =
				DoubleCheck.provider(new NotificationsRepositoryFactory(sourceProvider, NotificationMapperFactory.InstanceHolder.INSTANCE, 1));
		useCaseProvider =
				DoubleCheck.provider(new SharedUseCaseFactory(
						2,
						repositoryProvider));
		// The view model is also cached, so the NotificationsViewModel key maps to one instance
		// per subcomponent.
		viewModelProvider = DoubleCheck.provider(new NotificationsViewModelFactory(
				appComponent.feedProvider,
				useCaseProvider,
				0));
	}

	/**
	 * A fresh map is built on each call from the same provider fields, so repeated injects see the
	 * same cached view model.
	 */
	@Override
	public void inject(final NotificationsFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(NotificationsViewModel.class, viewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private Provider<NotificationsApi> sourceProvider;

	private Provider<NotificationsRepository> repositoryProvider;

	private Provider<GetNotificationsUseCase> useCaseProvider;

	private Provider<ViewModel> viewModelProvider;
}
