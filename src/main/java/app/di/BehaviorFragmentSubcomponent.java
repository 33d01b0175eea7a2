/*
 * Wires one BehaviorFragment's graph: a BehaviorApi built from the classes Retrofit feeds one
 * StudentOverviewRepository, which three use cases read. These three, plus a SendNoteUseCase from
 * ChatGraph, join activity-wide repositories in the BehaviorViewModel provider. inject then gives
 * the fragment a ViewModelCreatorFactory keyed by view model class, so the constructor must finish
 * before inject reads viewModelProvider.
 */
package app.di;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.pbis.behavior.BehaviorFragment;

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

public final class BehaviorFragmentSubcomponent
		implements
			AndroidInjector<BehaviorFragment> {

	/**
	 * Assignments follow dependency order: each factory receives providers assigned on earlier
	 * lines, so moving one above its inputs would hand it a field that is still null.
	 */
	public BehaviorFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent, final BehaviorApiModule module) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// DoubleCheck.provider builds the value on the first get and returns that same instance
		// afterwards, so the repository and everything above it share one BehaviorApi.
		sessionProvider =
				DoubleCheck.provider((Provider) new MiscApiProvider(
						module,
						appComponent.classesRetrofitProvider,
						4));
		// All three use case providers below take this same cached repository provider.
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
		listProvider =
				DoubleCheck.provider(new FetchUseCaseFactory(
						1,
						profileProvider));
		// The note goes to the chat: its thread is found or created through the chat's repository.
		detailProvider = DoubleCheck.provider(() -> ChatGraph.of(moduleComponent).getSendNoteAsMessageUseCase());
		// The view model receives activity-wide providers plus the four use case providers assigned
		// above.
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
	 * Builds a new map on each call, but its values are the cached providers, so a get on the
	 * BehaviorViewModel entry returns this subcomponent's single instance every time.
	 */
	@Override
	public void inject(final BehaviorFragment instance) {
		BaseFragmentVM fragment = instance;
		// Read-only map from view model class to its provider
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		// Main-activity and shared-menu view models sit beside the screen's own, so one factory
		// serves all three; the class keys differ, so no put replaces another.
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityViewModelProvider);
		map.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
		map.put(BehaviorViewModel.class, viewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		fragment.viewModelFactory = new ViewModelCreatorFactory(viewModelProviders);
	}

	private final AppComponent appComponent;

	/**
	 * inject reads mainActivityViewModelProvider from this field; inside the constructor, the
	 * lambdas capture the parameter of the same name, which shadows it there.
	 */
	private final ActivityComponent moduleComponent;

	private Provider<BehaviorApi> sessionProvider;

	private Provider<StudentOverviewRepository> profileProvider;

	private Provider<GetBehaviorNotesUseCase> statusProvider;

	private Provider<GetBehaviorIncentivesUseCase> tagProvider;

	private Provider<FetchStudentOverviewUseCase> listProvider;

	private Provider<SendNoteUseCase> detailProvider;

	private Provider<BehaviorViewModel> viewModelProvider;
}
