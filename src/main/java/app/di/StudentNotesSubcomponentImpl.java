package app.di;

import behavior2.BehaviorApi;
import behaviordata.BehaviorRepository;
import behaviornotes.GiveNoteListViewModel;
import behaviornotes.GiveNoteListViewModel_Factory;
import behaviorrepo.BehaviorRepositoryImpl_Factory;
import behaviorusecases.BehaviorActivityUseCase;
import behaviorusecases.BehaviorNotesUseCase;
import behaviorusecases.BehaviorSessionUseCase;
import behaviorusecases.BehaviorStudentsUseCase;
import caching.CachingProvider;
import collections.SizedMaps;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.pbis.behavior.StudentNotesFragment;
import dagger.android.AndroidInjector;
import features.BehaviorSessionUseCase_Factory;
import logs.LogUseCaseFactory;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import modules.ApiServiceModule;
import provision.InstanceProvider;
import support.SingleSourceFactory;
import usecases.RepositoryUseCaseFactory;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for a StudentNotesFragment. The ApiServiceModule passed in is used only to build the
 * service provider and is not stored.
 */
public final class StudentNotesSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public InstanceProvider<BehaviorApi> provideServiceProvider;

  public InstanceProvider<BehaviorRepository> giveNoteRepositoryProvider;

  public InstanceProvider<BehaviorNotesUseCase> notesUseCaseProvider;

  public InstanceProvider<BehaviorStudentsUseCase> studentsUseCaseProvider;

  public InstanceProvider<BehaviorActivityUseCase> activityUseCaseProvider;

  public InstanceProvider<BehaviorSessionUseCase> sessionUseCaseProvider;

  public InstanceProvider<GiveNoteListViewModel> giveNoteListViewModelProvider;

  public StudentNotesSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent,
      ApiServiceModule apiServiceModule) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize(apiServiceModule);
  }

  /**
   * giveNoteRepositoryProvider is wrapped once and shared by the notes, students and activity use
   * case providers, so all three get it through the same provider. Each field must be set before
   * the line that passes it on, or null reaches the next factory.
   */
  private void initialize(final ApiServiceModule apiServiceModule) {
    this.provideServiceProvider = CachingProvider.of(new ApiServiceModuleFactory(apiServiceModule, appComponent.behaviorApiClientProvider, 4));
    this.giveNoteRepositoryProvider = CachingProvider.of(new BehaviorRepositoryImpl_Factory(provideServiceProvider));
    this.notesUseCaseProvider = CachingProvider.of(new RepositoryUseCaseFactory(giveNoteRepositoryProvider, 2));
    this.studentsUseCaseProvider = CachingProvider.of(new SingleSourceFactory(4, giveNoteRepositoryProvider));
    this.activityUseCaseProvider = CachingProvider.of(new LogUseCaseFactory(1, giveNoteRepositoryProvider));
    // Built only from app component bindings, so it does not depend on the repository chain above.
    this.sessionUseCaseProvider = CachingProvider.of(new BehaviorSessionUseCase_Factory(
        appComponent.sessionRepositoryProvider,
        appComponent.trackerFactory,
        appComponent.sharedMultiFactory,
        appComponent.filesApiServiceFactory));
    this.giveNoteListViewModelProvider = CachingProvider.of(GiveNoteListViewModel_Factory.create(
        appComponent.authRepositoryProvider,
        appComponent.schoolRepositoryProvider,
        appComponent.sessionRepositoryProvider,
        notesUseCaseProvider,
        studentsUseCaseProvider,
        activityUseCaseProvider,
        sessionUseCaseProvider));
  }

  /**
   * Types other than StudentNotesFragment throw ClassCastException. Null fails on the field
   * assignment.
   */
  @Override
  public void inject(Object instance) {
    injectStudentNotesFragment((StudentNotesFragment) instance);
  }

  private StudentNotesFragment injectStudentNotesFragment(StudentNotesFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  /**
   * Rebuilt on each call around the same providers. The size hint of 3 matches the three entries.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = SizedMaps.newLinkedMap(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(GiveNoteListViewModel.class, giveNoteListViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
