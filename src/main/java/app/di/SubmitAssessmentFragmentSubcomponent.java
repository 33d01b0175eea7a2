/*
 * Gives SubmitAssessmentFragment a ViewModelCreatorFactory whose SubmitAssessmentViewModel entry
 * comes from one cached provider. That provider is built in the constructor from the application
 * provider, the activity's assessments provider and two mappers.
 */
package app.di;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;

import java.util.Collections;
import java.util.Map;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import assessmentmapper.AnswerMapperFactory;
import assessmentui.AssessmentMapperFactory;
import assessmentui.SubmitAssessmentViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import formsv2factory.FormsV2ViewModelFactory;
import javax.inject.Provider;
import notificationsui.NotificationsViewModelFactory;
import dagger.internal.DaggerCollections;

public final class SubmitAssessmentFragmentSubcomponent
		implements
			AndroidInjector<SubmitAssessmentFragment> {

	public SubmitAssessmentFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// The nested NotificationsViewModelFactory, fed the assessments provider and the answer
		// mapper, is passed unwrapped; only the outer provider is cached by DoubleCheck, so one
		// view model exists per subcomponent.
		viewModelProvider = DoubleCheck.provider(new FormsV2ViewModelFactory(
				appComponent.applicationProvider,
				new NotificationsViewModelFactory(moduleComponent.assessmentsProvider,
						AnswerMapperFactory.InstanceHolder.INSTANCE, 2),
				AssessmentMapperFactory.InstanceHolder.INSTANCE,
				3));
	}

	/**
	 * Builds a new map on each call from the same provider fields; its three class keys are
	 * distinct, so the unmodifiable view is always taken.
	 */
	@Override
	public void inject(final SubmitAssessmentFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(SubmitAssessmentViewModel.class, viewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		// A second inject replaces the factory set by the first.
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private Provider<SubmitAssessmentViewModel> viewModelProvider;
}
