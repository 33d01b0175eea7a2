/*
 * Wires StudentOverviewFragment to the same BehaviorViewModel chain the behavior screen uses: a
 * cached BehaviorApi from the classes Retrofit, one StudentOverviewRepository read by three use
 * cases, and a SendNoteUseCase from ChatGraph. inject registers the result under the
 * BehaviorViewModel key, beside the main-activity and shared-menu view models.
 */
package app.di;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.pbis.behavior.StudentOverviewFragment;

import java.util.Collections;
import java.util.Map;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import behaviorusecase.NotesUseCaseFactory;
import app.viewmodel.ViewModelCreatorFactory;
import behavior.BehaviorApi;
import behaviormodule.BehaviorApiModule;
import behaviorrepo.StudentOverviewRepositoryFactory;
import behavior.BehaviorViewModel;
import behaviorui.BehaviorViewModelFactory;
import app.pbis.usecase.FetchStudentOverviewUseCase;
import behaviorusecase.GetBehaviorIncentivesUseCase;
import behaviorusecase.GetBehaviorNotesUseCase;
import app.pbis.usecase.SendNoteUseCase;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import incentives.IncentivesUseCaseFactory;
import javax.inject.Provider;
import app.pbis.repository.StudentOverviewRepository;
import overviewusecase.FetchUseCaseFactory;
import dagger.internal.DaggerCollections;

/**
 * Each instance holds its own DoubleCheck caches, so its BehaviorApi, repository, use cases and
 * view model are not shared with another instance or with a BehaviorFragmentSubcomponent.
 */
public final class StudentOverviewSubcomponent
		implements
			AndroidInjector<StudentOverviewFragment> {

	/**
	 * The module parameter serves only to build sessionProvider; inputs must be assigned before
	 * the factories that take them, or a null field is passed.
	 */
	public StudentOverviewSubcomponent(
			final AppComponent appComponent,
			final ActivityComponent moduleComponent,
			final BehaviorApiModule module) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		sessionProvider =
				DoubleCheck.provider((Provider) new MiscApiProvider(
						module,
						appComponent.classesRetrofitProvider,
						4));
		profileProvider =
				DoubleCheck.provider(new StudentOverviewRepositoryFactory(
						sessionProvider));
		statusProvider =
				DoubleCheck.provider(new NotesUseCaseFactory(
						profileProvider,
						2));
		tagProvider =
				DoubleCheck.provider(new IncentivesUseCaseFactory(
						4,
						profileProvider));
		// Reads the same profileProvider as statusProvider and tagProvider, so all three use cases
		// act on one repository.
		listProvider =
				DoubleCheck.provider(new FetchUseCaseFactory(
						1,
						profileProvider));
		// The note goes to the chat: its thread is found or created through the chat's repository.
		detailProvider = DoubleCheck.provider(() -> ChatGraph.of(moduleComponent).getSendNoteAsMessageUseCase());
		// The view model combines activity-wide providers with the four use case providers built above.
		viewModelProvider =
				DoubleCheck.provider(BehaviorViewModelFactory.create(
						moduleComponent.authRepositoryProvider,
						moduleComponent.roomsInfoRepositoryProvider,
						() -> new behavior.StudentsRepository(moduleComponent.classesRepositoryProvider.get(), moduleComponent.authRepositoryProvider.get()),
						statusProvider,
						tagProvider,
						listProvider,
						detailProvider));
	}

	/**
	 * Each call builds a fresh map of the same three providers; a get on the BehaviorViewModel
	 * entry returns the instance cached in viewModelProvider.
	 */
	@Override
	public void inject(final StudentOverviewFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(BehaviorViewModel.class, viewModelProvider);
		// Three distinct keys were put, so the map is never empty and the unmodifiable view is
		// used.
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		// Replaces whatever factory the fragment held before, including one set by an earlier
		// inject.
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private Provider<BehaviorApi> sessionProvider;

	private Provider<StudentOverviewRepository> profileProvider;

	private Provider<GetBehaviorNotesUseCase> statusProvider;

	private Provider<GetBehaviorIncentivesUseCase> tagProvider;

	private Provider<FetchStudentOverviewUseCase> listProvider;

	private Provider<SendNoteUseCase> detailProvider;

	private Provider<BehaviorViewModel> viewModelProvider;
}
