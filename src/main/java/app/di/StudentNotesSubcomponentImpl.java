/*
 * Wires a StudentNotesFragment to a BehaviorViewModel. initialize builds memoized providers in
 * dependency order: the behavior API from the app's classes Retrofit, one student overview
 * repository over it, and notes, incentives and fetch use cases that all draw on that single
 * repository. These, together with the send-note use case and the activity's auth and rooms info
 * providers, feed the view model provider. Each inject then gives the fragment a new
 * ViewModelCreatorFactory over a read-only map of three bindings.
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
import com.branelor.pbis.behavior.StudentNotesFragment;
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
 * Injector for a StudentNotesFragment. The ServiceModule passed in is used only to build the
 * service provider and is not stored.
 */
public final class StudentNotesSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<BehaviorApi> provideServiceProvider;

  public Provider<StudentOverviewRepository> giveNoteRepositoryProvider;

  public Provider<GetBehaviorNotesUseCase> notesUseCaseProvider;

  public Provider<GetBehaviorIncentivesUseCase> studentsUseCaseProvider;

  public Provider<FetchStudentOverviewUseCase> activityUseCaseProvider;

  public Provider<SendNoteUseCase> sessionUseCaseProvider;

  public Provider<BehaviorViewModel> giveNoteListViewModelProvider;

  public StudentNotesSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent,
      ServiceModule apiServiceModule) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize(apiServiceModule);
  }

  /**
   * Keep these assignments in order: every factory reads the previous provider field when it is
   * constructed, and a field not yet assigned is still null.
   */
  private void initialize(final ServiceModule apiServiceModule) {
    this.provideServiceProvider = DoubleCheck.provider((Provider) new MiscApiProvider(apiServiceModule, appComponent.classesRetrofitProvider, 4));
    // Because the repository provider is cached, the three use cases below receive the same
    // repository instance, so any state it holds is shared among them.
    this.giveNoteRepositoryProvider = DoubleCheck.provider(new StudentOverviewRepositoryFactory(provideServiceProvider));
    this.notesUseCaseProvider = DoubleCheck.provider(new NotesUseCaseFactory(giveNoteRepositoryProvider, 2));
    this.studentsUseCaseProvider = DoubleCheck.provider(new IncentivesUseCaseFactory(4, giveNoteRepositoryProvider));
    this.activityUseCaseProvider = DoubleCheck.provider(new FetchUseCaseFactory(1, giveNoteRepositoryProvider));
    // Built from the activity's rooms info and chat, so it does not depend on the repository chain above.
    this.sessionUseCaseProvider = DoubleCheck.provider(() -> ChatGraph.of(parentComponent).getSendNoteAsMessageUseCase());
    // The StudentsRepository lambda has no DoubleCheck, so it creates a fresh repository, reading
    // the activity's classes and auth repositories, every time BehaviorViewModelFactory calls it.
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
    // Any argument that is not a StudentNotesFragment throws ClassCastException before anything is
    // assigned.
    injectStudentNotesFragment((StudentNotesFragment) instance);
  }

  private StudentNotesFragment injectStudentNotesFragment(StudentNotesFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  /**
   * The entry order fixes the LinkedHashMap's iteration order: activity, then app, then this
   * subcomponent's view model provider.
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
