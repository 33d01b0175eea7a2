package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import com.branelor.core_ui.BaseFragmentVM;

import java.util.Collections;
import java.util.Map;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.submitassignment.SubmissionHistoryViewModel;
import app.submitassignment.SubmitAssignmentViewModel;
import app.submitassignment.SubmitAssignmentViewModelFactory;
import app.submitassignment.UseCaseFactory;
import app.viewmodel.ViewModelCreatorFactory;
import assignmentdata.AssignmentUseCaseFactory;
import assignmentmapper.AssignmentMapperFactory;
import attachments.AttachmentHelperFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import historyapi.HistoryServiceFactory;
import historydata.HistoryRepositoryFactory;
import historymapper.HistoryMapperFactory;
import historymodule.HistoryApiModule;
import historyui.HistoryViewModelFactory;
import javax.inject.Provider;
import submissionmodule.SubmissionApiModule;
import usecasefactory.SharedUseCaseFactory;
import util.MapUtils;

/**
 * Serves SubmissionHistoryFragment with two view models of its own: SubmitAssignmentViewModel and
 * SubmissionHistoryViewModel.
 */
public final class SubmissionHistoryFragmentSubcomponent
		implements
			AndroidInjector<SubmissionHistoryFragment> {

	public SubmissionHistoryFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent, final SubmissionApiModule module,
			final HistoryApiModule historyModule) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// presenterCore and adapterCore are not wrapped in DoubleCheck, and both view model
		// providers get the same factory objects. Whether those objects yield shared instances
		// depends on their own factories.
		presenterCore = new AssignmentUseCaseFactory(new ApiFactory(module, appComponent.classesRetrofitProvider,
				3), AssignmentMapperFactory.InstanceHolder.INSTANCE, 1);
		adapterCore = new UseCaseFactory(AttachmentHelperFactory.InstanceHolder.INSTANCE, 0);
		// The history service and repository factories are built inline. They are reached only
		// through this view model, and neither is cached here.
		viewModelProvider = DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(
				appComponent.applicationProvider, appComponent.userRepositoryProvider,
				presenterCore,
				appComponent.classesApiProvider,
				appComponent.chatSessionProvider,
				appComponent.analyticsTrackerProvider,
				appComponent.navigationCoordinatorProvider,
				appComponent.classesLocalProvider,
				adapterCore,
				SharedUseCaseFactory.create(appComponent.sessionRepositoryProvider),
				new HistoryRepositoryFactory(
						new HistoryServiceFactory(historyModule, appComponent.classesRetrofitProvider, 0),
						HistoryMapperFactory.InstanceHolder.INSTANCE,
						0)));
		// Reads presenterCore and adapterCore, so it must follow their assignments.
		historyViewModelProvider = DoubleCheck.provider(new HistoryViewModelFactory(presenterCore,
				adapterCore,
				1));
	}

	@Override
	public void inject(final SubmissionHistoryFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = MapUtils.newMapWithExpectedSize(4);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(SubmitAssignmentViewModel.class, viewModelProvider);
		map.put(SubmissionHistoryViewModel.class, historyViewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private AssignmentUseCaseFactory presenterCore;

	private UseCaseFactory adapterCore;

	private Provider<ViewModel> viewModelProvider;

	private Provider<ViewModel> historyViewModelProvider;
}
