/*
 * Builds the per-activity bindings in the constructor and hands them to a MainActivity in
 * inject(). Most repository providers are wrapped in DoubleCheck, so each is built on its first
 * get() and is then shared by the activity, its main view model and every fragment subcomponent,
 * since all of them receive this component. inject() gives the activity three things: a
 * DispatchingAndroidInjector that maps each fragment or dialog class to a lazily built injector
 * factory, a two-entry view model factory, and the badges notifier and session. The providers are
 * assigned in dependency order because later lambdas read earlier final fields.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.app.classes_menu.ClassesMenuFragment;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import com.branelor.rooms.streams.ui.StreamsFragment;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.media.staff.ui.StaffFragment;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.auth.AuthRepository;
import app.auth.AuthTokenInterceptor;
import app.classes.ClassesRepository;
import app.coreui.SharedMenuViewModel;
import app.coreui.ViewModelFactory;
import app.main.activity.FileContentMapper;
import app.main.activity.MainActivityViewModel;
import app.mapper.AuthMapper;
import app.notifications.NotificationsRepository;
import app.organization.OrganizationRepository;
import app.resources.ResourceProvider;
import app.rooms.RoomsInfoRepository;
import app.rooms.sections.RoomsSectionsMapper;
import app.schoolapp.SchoolAppRepository;
import app.settings.SettingsMapper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import manager.ManagerFunctions;
import service.BadgesNotifier;

/**
 * The object graph of one MainActivity: the main view model and the repositories it reads, built
 * once per activity from the app's providers. The fragment subcomponents read its fields.
 */
public final class ActivityComponent implements AndroidInjector<MainActivity> {
    /**
     * The constructor sets both appComponent and parentComponent to the same argument, so
     * subcomponent factories can receive it under either name. activityComponent lets them reach
     * this object as a field.
     */
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent = this;
    public final AppComponent parentComponent;

    /**
     * These providers are memoized, so each hands out one instance per ActivityComponent: two
     * activities get separate repositories, while the fragments of one activity share them.
     */
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<RoomsInfoRepository> roomsInfoRepositoryProvider;
    public final Provider<ClassesRepository> classesRepositoryProvider;
    public final Provider<SchoolAppRepository> schoolAppRepositoryProvider;
    public final Provider<OrganizationRepository> organizationRepositoryProvider;
    public final Provider<NotificationsRepository> notificationsRepositoryProvider;
    public final Provider<BadgesNotifier> badgesNotifierProvider;
    /**
     * Typed as Object, so whatever reads it must cast the result to the type DatabaseProvider
     * builds.
     */
    public final Provider<Object> assessmentsProvider;

    /** A new view model on each get(); the activity's ViewModelStore keeps the one in use. */
    public final Provider<ViewModel> mainActivityViewModelProvider;
    /**
     * Holds the very same provider object as mainActivityViewModelProvider. The fragment
     * subcomponents' view model maps read this name.
     */
    public final Provider<ViewModel> mainActivityVMProvider;

    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.parentComponent = appComponent;
        // Only the provider is taken here. Each lambda below calls get() on it when its repository
        // is first built, so the network config is not read during construction.
        Provider<ManagerFunctions> managerFunctions = appComponent.getNetworkConfigProvider();
        // Java only lets a lambda here read a final field that is already assigned, which is why
        // authRepositoryProvider comes first: badgesNotifierProvider's lambda reads it. The new
        // AuthMapper and AuthTokenInterceptor are built once, inside the first get().
        authRepositoryProvider = DoubleCheck.provider(() -> new AuthRepository(
                managerFunctions.get().schoolClientId(),
                appComponent.getApiServiceProvider().get(),
                new AuthMapper(),
                new AuthTokenInterceptor(),
                appComponent.sessionProvider.get()));
        // Built over the ClassesRepository from appComponent.getClassesRepositoryProvider(), which
        // is fetched at the first get() of this provider.
        roomsInfoRepositoryProvider = DoubleCheck.provider(
                () -> new RoomsInfoRepository(appComponent.getClassesRepositoryProvider().get()));
        // createClassesRepository runs once per component. The main view model, ChatGraph's
        // repositories, the classes menu and class info view models all get this instance.
        classesRepositoryProvider = DoubleCheck.provider(appComponent::createClassesRepository);
        // The organization id is read from the network config when the repository is first
        // requested, not when the component is made. The organization and notifications
        // repositories below work the same way.
        schoolAppRepositoryProvider = DoubleCheck.provider(() -> new SchoolAppRepository(
                appComponent.chatRepositoryProvider.get(),
                managerFunctions.get().getOrganizationId(),
                appComponent.sessionProvider.get()));
        organizationRepositoryProvider = DoubleCheck.provider(() -> new OrganizationRepository(
                appComponent.getCalendarProvider().get(),
                appComponent.sessionProvider.get(),
                managerFunctions.get().getOrganizationId()));
        notificationsRepositoryProvider = DoubleCheck.provider(() -> new NotificationsRepository(
                appComponent.getNotificationsProvider().get(),
                managerFunctions.get().getOrganizationId()));
        // Shares the memoized AuthRepository, so the notifier and the main view model hold the
        // same auth instance.
        badgesNotifierProvider = DoubleCheck.provider(() -> new BadgesNotifier(
                appComponent.getPendingProvider().get(),
                appComponent.getDeviceIdProvider().get(),
                authRepositoryProvider.get()));
        // The fresh Object, the classes Retrofit provider and the 4 are passed to DatabaseProvider
        // as they stand, and DoubleCheck keeps its first result.
        assessmentsProvider = DoubleCheck.provider(
                new DatabaseProvider(new Object(), appComponent.classesRetrofitProvider, 4));
        // Unlike the providers above, this one is not wrapped in DoubleCheck. Each repository
        // argument comes from a memoized provider, while the mappers and the ResourceProvider are
        // new on every call.
        mainActivityViewModelProvider = () -> new MainActivityViewModel(
                authRepositoryProvider.get(),
                roomsInfoRepositoryProvider.get(),
                classesRepositoryProvider.get(),
                schoolAppRepositoryProvider.get(),
                organizationRepositoryProvider.get(),
                appComponent.sessionProvider.get(),
                new RoomsSectionsMapper(),
                notificationsRepositoryProvider.get(),
                // Not single-app: the school app shows media only.
                0,
                appComponent.getTenantDomainProvider().get(),
                new FileContentMapper(),
                new SettingsMapper(),
                new ResourceProvider(appComponent.applicationProvider.get()),
                badgesNotifierProvider.get(),
                appComponent.getNotificationProvider().get());
        mainActivityVMProvider = mainActivityViewModelProvider;
    }

    @Override
    public void inject(MainActivity instance) {
        // Keys are the concrete fragment or dialog classes. Each value is a Provider, so an
        // injector factory is only built when an instance of that class is injected.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new java.util.LinkedHashMap<>();
        factories.put(HomeFragment.class, () -> new HomeSubcomponentFactory(appComponent, this));
        factories.put(StreamsFragment.class, () -> new StreamsSubcomponentFactory(appComponent, this));
        factories.put(StaffFragment.class, () -> new StaffSubcomponentFactory(appComponent, this));
        // These provider classes go in through a raw Provider cast, so the compiler does not check
        // the factory type they return.
        factories.put(SettingsFragment.class, (Provider) new SettingsFactoryProvider(this));
        factories.put(SectionsMenuFragment.class, () -> new SectionsMenuSubcomponentFactory(appComponent, this));
        factories.put(SchoolsMenuFragment.class, () -> new SchoolsMenuSubcomponentFactory(appComponent, this));
        factories.put(SelectSchoolsDialogFragment.class, () -> new SelectSchoolsSubcomponentFactory(appComponent, this));
        factories.put(ClassesMenuFragment.class, () -> new ClassesMenuSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.app.live_feed.ui.LiveFeedFragment.class, (Provider) new LiveFeedFactoryProvider(this));
        factories.put(com.branelor.app.home.combined.ui.CombinedFeedFragment.class, () -> new CombinedFeedSubcomponentFactory(appComponent, this));
        // Three nested lambdas: the Provider yields a Factory whose create() ignores the fragment
        // and returns a new DocumentsSubcomponent each time.
        factories.put(com.branelor.materials.documents.ui.DocumentsFragment.class, () -> fragment -> new DocumentsSubcomponent(appComponent, this));
        factories.put(com.branelor.media.notifications.ui.NotificationsFragment.class, (Provider) new NotificationsFactoryProvider(this));
        factories.put(com.branelor.media.pages.ui.PagesFragment.class, (Provider) new PagesFactoryProvider(this));
        // DocumentPreviewSubcomponent is given only this component, not appComponent.
        factories.put(com.branelor.materials.documents.ui.DocumentPreviewFragment.class, () -> fragment -> new DocumentPreviewSubcomponent(this));
        factories.put(com.branelor.materials.documents.ui.DocumentDetailsFragment.class, () -> fragment -> new DocumentDetailsSubcomponent(appComponent, this));
        factories.put(com.branelor.media.news.ui.NewsFragment.class, (Provider) new NewsFactoryProvider(this));
        factories.put(com.branelor.media.events.ui.EventsFragment.class, () -> new EventsSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.media.dining.ui.DiningFragment.class, () -> new DiningSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.media.athletics.ui.AthleticsFragment.class, () -> fragment -> new AthleticsSubcomponent(appComponent, this));
        factories.put(com.branelor.chat.ui.MessagesListFragment.class, () -> fragment -> new MessagesListSubcomponent(appComponent, this));
        factories.put(com.branelor.chat.ui.MessagesThreadFragment.class, (Provider) new MessagesFactoryProvider(this));
        factories.put(com.branelor.chat.ui.MessagesThreadMembersFragment.class, () -> new MembersSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.chat.ui.MessagesThreadAttachmentsFragment.class, () -> fragment -> new ThreadAttachmentsSubcomponent(appComponent, this));
        factories.put(com.branelor.chat.ui.ReportMessageFragment.class, () -> fragment -> new ReportMessageSubcomponent(appComponent, this));
        factories.put(com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog.class, () -> fragment -> new RemoveMessageFlagSubcomponent(appComponent, this));
        factories.put(com.branelor.rooms.class_info.ui.ClassInfoFragment.class, () -> new ClassInfoFragmentSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.media.forms.ui.FormsFragment.class, (Provider) new FormsFactoryProvider(this));
        factories.put(com.branelor.media.forms_v2.ui.FormsV2ListFragment.class, () -> new FormsV2ListFragmentSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.media.forms_v2.details.FormV2DetailsFragment.class, () -> new FormV2DetailsSubcomponentFactory(appComponent, this));
        // The terms of use screen has no injector of its own: its view model over the auth repository.
        factories.put(com.branelor.auth.login.ui.TermsOfUseFragment.class, () -> fragment -> terms -> ((com.branelor.auth.login.ui.TermsOfUseFragment) terms).viewModelFactory =
                new ViewModelFactory(Collections.singletonMap(com.branelor.auth.login.ui.TermsOfUseViewModel.class,
                        () -> new com.branelor.auth.login.ui.TermsOfUseViewModel(authRepositoryProvider.get(), appComponent.sessionProvider.get()))));
        factories.put(com.branelor.app.submit_assignment.ViewAssignmentFragment.class, (Provider) new ViewAssignmentFactoryProvider(this));
        // SubmitAssignmentFragment has no subcomponent of its own. Its injector builds a new
        // ViewAssignmentSubcomponent and calls that subcomponent's injectSubmitAssignmentFragment
        // on the fragment.
        factories.put(com.branelor.app.submit_assignment.SubmitAssignmentFragment.class, () -> fragment -> seed -> new ViewAssignmentSubcomponent(appComponent, this).injectSubmitAssignmentFragment((com.branelor.app.submit_assignment.SubmitAssignmentFragment) seed));
        factories.put(com.branelor.app.submit_assignment.SubmissionHistoryFragment.class, (Provider) new SubmissionHistoryFactoryProvider(this));
        factories.put(com.branelor.attachments.InsertLinkBottomSheetDialog.class, () -> new InsertLinkSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.attachments.AttachmentsBottomSheetDialog.class, () -> new AttachmentsSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.classwork.ui.ClassworkListFragment.class, () -> new ClassworkListSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment.class, () -> new SubmitAssessmentFragmentSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.pbis.behavior.BehaviorFragment.class, (Provider) new BehaviorFactoryProvider(this));
        factories.put(com.branelor.pbis.behavior.StudentNotesFragment.class, () -> new StudentNotesSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.pbis.behavior.StudentOverviewFragment.class, () -> new StudentOverviewSubcomponentFactory(appComponent, this));
        factories.put(com.branelor.pbis.behavior.BehaviorActivityLogFragment.class, () -> new BehaviorActivityLogSubcomponentFactory(appComponent, this));
        // The second map, for string keys, is empty, so only the class keys above resolve. In
        // dagger.android, injecting an instance whose class is not a key fails with an
        // IllegalArgumentException.
        DispatchingAndroidInjector<Object> androidInjector =
                DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
        // Stored on the activity for its fragments' injection. A new dispatcher and a new factory
        // map are made on each inject() call.
        instance.androidInjector = androidInjector;
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new java.util.LinkedHashMap<>();
        // The activity's factory knows only MainActivityViewModel and SharedMenuViewModel.
        // Fragments get larger maps from their own subcomponents.
        viewModels.put(MainActivityViewModel.class, mainActivityViewModelProvider);
        // The raw cast lets the app component's provider fit the map's Provider<ViewModel> value
        // type.
        viewModels.put(SharedMenuViewModel.class, (Provider) appComponent.sharedMenuViewModelProvider);
        instance.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(viewModels));
        // This is the same BadgesNotifier that the main view model and the classes menu view model
        // receive, because its provider is memoized.
        instance.badgesNotifier = badgesNotifierProvider.get();
        instance.appSettings = appComponent.sessionProvider.get();
    }
}
