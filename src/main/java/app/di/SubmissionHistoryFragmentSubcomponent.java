package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import com.branelor.core_ui.BaseFragmentVM;

import java.util.Collections;
import java.util.Map;

import app.attachments.AttachmentsDataMapper;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.submitassignment.SubmissionMapper;
import app.submitassignment.SubmitAssignmentViewModel;
import app.submitassignment.SubmissionHistoryViewModel;
import app.submitassignment.data.SubmitAssignmentRepository;
import app.viewmodel.ViewModelCreatorFactory;
import assignments.SubmitAssignmentApi;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Serves SubmissionHistoryFragment with two view models of its own: SubmitAssignmentViewModel and
 * SubmissionHistoryViewModel, which loads the histories.
 */
public final class SubmissionHistoryFragmentSubcomponent
		implements
			AndroidInjector<SubmissionHistoryFragment> {

	public SubmissionHistoryFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// presenterCore and adapterCore are not wrapped in DoubleCheck, so each view model built
		// from them gets its own repository and mapper.
		presenterCore = () -> new SubmitAssignmentRepository(
				appComponent.classesRetrofitProvider.get().create(SubmitAssignmentApi.class));
		adapterCore = () -> new SubmissionMapper(new AttachmentsDataMapper());
		// The assignment's view model, built as the view-assignment screen's injector builds it.
		viewModelProvider = new ViewAssignmentSubcomponent(appComponent, moduleComponent).assignmentViewModelProvider;
		// Reads presenterCore and adapterCore, so it must follow their assignments.
		historyViewModelProvider = DoubleCheck.provider(() -> new SubmissionHistoryViewModel(presenterCore.get(),
				adapterCore.get()));
	}

	@Override
	public void inject(final SubmissionHistoryFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.clockProvider);
		map.put(SubmitAssignmentViewModel.class, viewModelProvider);
		map.put(SubmissionHistoryViewModel.class, historyViewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private Provider<SubmitAssignmentRepository> presenterCore;

	private Provider<SubmissionMapper> adapterCore;

	private Provider<ViewModel> viewModelProvider;

	private Provider<ViewModel> historyViewModelProvider;
}
