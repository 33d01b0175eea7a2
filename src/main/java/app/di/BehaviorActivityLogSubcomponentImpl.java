/*
 * Wires a BehaviorActivityLogFragment to its view model. At construction, initialize builds a
 * chain of memoized providers: the behavior API from the app's classes Retrofit, a repository over
 * it, three use cases that share that one repository, and a send-note use case from the activity's
 * chat graph. All of these feed the BehaviorViewModel provider. On each inject, the fragment
 * receives a new ViewModelCreatorFactory whose read-only map binds the activity's, the app's and
 * this subcomponent's view model providers.
 */
package app.di;

import behavior.BehaviorApi;
import app.pbis.repository.StudentOverviewRepository;
import behavior.BehaviorViewModel;
import behaviorui.BehaviorViewModelFactory;
import behaviorrepo.StudentOverviewRepositoryFactory;
import app.pbis.usecase.FetchStudentOverviewUseCase;
import behaviorusecase.GetBehaviorNotesUseCase;
import app.pbis.usecase.SendNoteUseCase;
import behaviorusecase.GetBehaviorIncentivesUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import dagger.android.AndroidInjector;
import overviewusecase.FetchUseCaseFactory;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import service.ServiceModule;
import javax.inject.Provider;
import incentives.IncentivesUseCaseFactory;
import behaviorusecase.NotesUseCaseFactory;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for a BehaviorActivityLogFragment. It binds BehaviorViewModel just as
 * StudentNotesSubcomponentImpl does, but with its own provider instances, so the two fragments
 * share nothing built here.
 */
public final class BehaviorActivityLogSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<BehaviorApi> provideServiceProvider;

  public Provider<StudentOverviewRepository> behaviorRepositoryProvider;

  public Provider<GetBehaviorNotesUseCase> notesUseCaseProvider;

  public Provider<GetBehaviorIncentivesUseCase> studentsUseCaseProvider;

  public Provider<FetchStudentOverviewUseCase> activityUseCaseProvider;

  public Provider<SendNoteUseCase> sessionUseCaseProvider;

  public Provider<BehaviorViewModel> giveNoteListViewModelProvider;

  public BehaviorActivityLogSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent,
      ServiceModule apiServiceModule) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize(apiServiceModule);
  }

  /**
   * Order matters here: each factory reads the previous provider field when it is constructed, so
   * moving a line above the assignment of its input would hand that factory null.
   */
  private void initialize(final ServiceModule apiServiceModule) {
    this.provideServiceProvider = DoubleCheck.provider((Provider) new MiscApiProvider(apiServiceModule, appComponent.classesRetrofitProvider, 4));
    this.behaviorRepositoryProvider = DoubleCheck.provider(new StudentOverviewRepositoryFactory(provideServiceProvider));
    this.notesUseCaseProvider = DoubleCheck.provider(new NotesUseCaseFactory(behaviorRepositoryProvider, 2));
    this.studentsUseCaseProvider = DoubleCheck.provider(new IncentivesUseCaseFactory(4, behaviorRepositoryProvider));
    this.activityUseCaseProvider = DoubleCheck.provider(new FetchUseCaseFactory(1, behaviorRepositoryProvider));
    // Uses only the activity's rooms info and chat, independent of the repository chain above.
    this.sessionUseCaseProvider = DoubleCheck.provider(() -> ChatGraph.of(parentComponent).getSendNoteAsMessageUseCase());
    // BehaviorViewModelFactory receives provider objects, not instances. The StudentsRepository
    // lambda is not memoized, so it builds a new repository, reading the activity's classes and
    // auth repositories, each time it is called. DoubleCheck still limits this provider to one
    // view model per subcomponent.
    this.giveNoteListViewModelProvider = DoubleCheck.provider(BehaviorViewModelFactory.create(
        parentComponent.authRepositoryProvider,
        parentComponent.roomsInfoRepositoryProvider,
        () -> new behavior.StudentsRepository(parentComponent.classesRepositoryProvider.get(), parentComponent.authRepositoryProvider.get()),
        notesUseCaseProvider,
        studentsUseCaseProvider,
        activityUseCaseProvider,
        sessionUseCaseProvider));
  }

  @Override
  public void inject(Object instance) {
    // The cast is unchecked at compile time, so any other type throws ClassCastException; null
    // passes the cast and then fails when the field is assigned.
    injectBehaviorActivityLogFragment((BehaviorActivityLogFragment) instance);
  }

  private BehaviorActivityLogFragment injectBehaviorActivityLogFragment(
      BehaviorActivityLogFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  /**
   * MainActivityViewModel and SharedMenuViewModel resolve to instances owned by the activity and
   * app components, while BehaviorViewModel resolves to the instance cached by this subcomponent.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(BehaviorViewModel.class, giveNoteListViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
