/*
 * Builds and holds the app's object graph. The constructor takes module instances and the
 * Application, and the init block turns them into a chain of providers, where each later provider
 * receives earlier ones as inputs. Most providers are wrapped by DoubleCheck.provider before being
 * stored in fields, while a few factories are stored bare and passed straight to others. The auth
 * and network pieces come first because the OkHttp clients, Retrofit instances and repositories
 * built later read them. androidInjector maps five Android classes to subcomponent factories
 * created at construction, and createClassesRepository assembles a ClassesRepository on demand
 * from three providers.
 */
package app.di

import android.app.Application

import account.AuthRepository
import account.AuthRepositoryFactory
import analytics.Analytics
import analytics.EventTracker
import service.ServiceModule as ApiServiceModule
import ui.UiModule as AuthModule
import authclient.AuthRetrofitFactory
import binding.SessionFactory
import app.chat.MessagesThreadAPI as MessagesCache
import organizations.OrganizationApi as CalendarRepository
import application.ApplicationApi
import classes.ClassesApi as ClassesAPI
import classes.ClassesService
import classroom.ClassesLocalSource
import classroom.ClassesLocalSourceFactory
import rooms.RoomsInfoApi as ClassroomRepository
import client.AnalyticsFactory
import client.AssignmentCacheFactory
import client.ChatRetrofitFactory
import client.ClassesRetrofitFactory
import client.ClientFactory
import client.EventTrackerFactory
import client.FileCacheFactory
import resources.SharedResourcesFactory
import client.TenantNameFactory
import client.WorkManagerFactory
import app.coreui.SharedMenuViewModel
import app.coreui.SharedMenuViewModelFactory
import manager.ManagerFunctions
import config.NetworkConfigFactory
import converter.ClassesServiceFactory
import converter.JsonConverterFactory
import kotlinx.coroutines.CoroutineDispatcher as ContextHolder
import core.CoreModule
import kotlinx.coroutines.CoroutineScope
import app.classes.ClassesRepository
import courses.ClassesRepositoryFactory
import coursework.CourseDefaultsFactory
import feature.FeatureModule as DataModule
import dispatch.Dispatcher
import dispatch.DispatcherFactory
import gradebook.Gradebook
import gradebook.GradebookFactory
import grades.Grade
import grades.GradeFactory
import headers.RequestHeaders
import interceptors.ClientHookFactory
import keys.ApiKeyFactory
import lessons.ClassesApiDefaultsFactory
import login.LoginUseCaseFactory
import marks.GradebookDefaultsFactory
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDao as MessagesRepository
import messaging.MessageSender
import messaging.MessageSenderFactory
import data.DataModule as NetworkModule
import notifications.NotificationsApi as NotificationsRepository
import pending.ChatRoomFactory
import pending.PendingClientFactory
import persistence.WorkerStoreFactory
import files.FilesApi as ProfileRepository
import profile.ProfileService
import profileclient.ProfileRetrofitFactory
import profileservice.ProfileServiceFactory
import app.services.ServiceFactory as MessagesCacheFactory
import push.PushTokenFactory
import refresh.RefreshUseCaseFactory
import roomclient.RoomClientFactory
import rooms.ChatMember
import rooms.ChatRoom
import rooms.ChatRoomSourceFactory
import app.calendar.CalendarApi
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerFactory
import com.google.gson.Gson
import util.TaskLog as ServiceModule
import session.PushToken
import app.common.SharedPreferencesManager
import settings.SettingsFactory
import source.MessagesSourceFactory
import storage.CacheStore
import storage.WorkerRecords
import storage.WorkerStore
import submission.Submission
import submission.SubmissionDefaultsFactory
import submit.SubmissionFactory
import sync.MessageSync
import syncing.MessageSyncFactory
import thread.MessageThreadRepository
import thread.MessageThreadRepositoryFactory
import threading.MessageThreadFactory
import threads.ThreadDefaultsFactory
import timetable.Schedule
import timetable.ScheduleFactory
import app.auth.AuthApi as TokenApi
import token.TokenFactory
import token.TokenStore
import token.UserRepository
import token.UserRepositoryFactory
import okhttp3.OkHttpClient as Client
import transport.ClientHook
import upload.FileUploader
import uploads.FileUploaderFactory
import usecase.UseCaseFactory
import client.MessagesRetrofitFactory
import network.NetworkMonitor
import resources.SharedResources
import retrofit2.Retrofit

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.branelor.db.BlackHatDb
import com.branelor.image_editor.ImageEditorActivity

import app.di.AuxiliaryProvider as LastSyncFactory
import app.di.DatabaseProvider as TimeoutFactory
import app.di.MessagesProvider as NotificationsRepositoryFactory
import app.di.MiscApiProvider as ChatRepositoryFactory
import app.di.NetworkProvider as NotificationCenterFactory
import app.di.ServiceProvider as TenantDomainFactory

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DaggerCollections
import app.di.TypedDoubleCheck as DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions

import java.util.Collections

import javax.inject.Provider

/**
 * Several parameters share a module type. For example, CoreModule arrives as baseCoreModule,
 * notificationsModule, chatRoomModule and coreModule, so callers must pass each instance in its
 * own slot, and the type checker cannot catch a swap between them. Only application is nullable,
 * and init rejects null.
 */
class AppComponent(
  baseCoreModule: CoreModule,
  networkModule: NetworkModule,
  serviceModule: ServiceModule,
  databaseModule: DataModule,
  calendarModule: DataModule,
  notificationsModule: CoreModule,
  scheduleModule: ServiceModule,
  messagesCacheModule: ApiServiceModule,
  messagesModule: NetworkModule,
  chatThreadModule: DataModule,
  authModule: AuthModule,
  chatRoomModule: CoreModule,
  coreModule: CoreModule,
  classroomModule: ApiServiceModule,
  configModule: NetworkModule,
  uploadModule: ApiServiceModule,
  profileModule: DataModule,
  schoolModule: ServiceModule,
  application: Application?,
) {
  /**
   * Same reference as self. Both are plain fields set in declaration order, before the init block
   * runs.
   */
  val appComponent: AppComponent = this

  /**
   * Stores the constructor's coreModule. Inside init, the bare name coreModule resolves to the
   * constructor parameter, which is the same object.
   */
  val coreModule: CoreModule = coreModule

  /** This component, as the injector factories and subcomponents read it. */
  @JvmField
  val self: AppComponent = this

  /**
   * Builds a new DispatchingAndroidInjector on every call from the current values of the five
   * subcomponent fields. Because those fields are vars, reassigning one changes what later calls
   * dispatch to.
   */
  fun androidInjector(): DispatchingAndroidInjector<Any> {
    // Injector factories keyed by the Android class they inject.
    val map = DaggerCollections.newLinkedHashMapWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(5)
    map[BlackHatFirebaseMessagingService::class.java] = this.firebaseServiceSubcomponent
    map[MainActivity::class.java] = this.mainActivitySubcomponent
    map[ImageEditorActivity::class.java] = this.imageEditorSubcomponent
    map[MessageThreadWorker::class.java] = this.messageThreadWorkerSubcomponent
    map[AssignmentMessageThreadWorker::class.java] = this.assignmentWorkerSubcomponent
    // With five entries put above, the map is never empty here, so the unmodifiable wrapper is the
    // branch taken.
    val map1: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> =
      if (map.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(map)
    // No injector factories are keyed by class-name string, so the injector receives an empty
    // second map.
    val map2: Map<String, Provider<AndroidInjector.Factory<*>>> = Collections.emptyMap()
    return DispatchingAndroidInjector_Factory.newInstance<Any>(map1, map2)
  }

  /**
   * Returns a fresh ClassesRepository on each call rather than a stored one. The three providers
   * it reads are assigned in init, so it must not be called before init has set them.
   */
  fun createClassesRepository(): ClassesRepository {
    val profileRepository = profileRepositoryProvider.get()
    val profileService = profileServiceProvider.get()
    val retrofitBuilder = classesRetrofitProvider.get()
    // Creates the ClassesAPI interface from the classes Retrofit instance, the one built from
    // baseUrlProvider and the assignment-cache OkHttp client.
    val classesApi = retrofitBuilder.create(ClassesAPI::class.java)
    // Dagger's check throws NullPointerException if create returned null, so ClassesRepository
    // never receives a null API.
    Preconditions.checkNotNullFromProvides(classesApi)
    return ClassesRepository(
      profileRepository,
      profileService,
      classesApi,
    )
  }

  /**
   * The five subcomponent providers are created at declaration with this, before init runs. Their
   * constructors therefore see a component whose init-assigned provider fields are not yet set,
   * and must not read them while constructing.
   */
  var firebaseServiceSubcomponent: AppBindingProvider = AppBindingProvider(this)

  var mainActivitySubcomponent: AppBindingProvider2 = AppBindingProvider2(this)

  var imageEditorSubcomponent: ActivityBindingProvider = ActivityBindingProvider(this)

  var messageThreadWorkerSubcomponent: AppBindingProvider3 = AppBindingProvider3(this)

  var assignmentWorkerSubcomponent: AssignmentWorkerFactoryProvider = AssignmentWorkerFactoryProvider(this)

  /**
   * Provider fields are declared without initialisers, so Kotlin requires init to assign each one.
   * Any field passed to a factory must be assigned earlier in init than that factory's
   * construction.
   */
  var networkConfigProvider: Provider<ManagerFunctions>

  var baseUrlProvider: Provider<String>

  var tokenStoreProvider: Provider<TokenStore>

  var headersProvider: Provider<RequestHeaders>

  var timeoutProvider: Provider<Int>

  /**
   * A Factory rather than a wrapped Provider, because it comes from InstanceFactory.create, which
   * hands back the given Application object on every get.
   */
  @JvmField var applicationProvider: Factory<Application>

  @JvmField var sessionProvider: Provider<SharedPreferencesManager>

  var clientIdProvider: Provider<String>

  @JvmField var gsonProvider: Provider<Gson>

  var sharedPrefsProvider: Provider<ClientHook>

  var retrofitProvider: Provider<Retrofit>

  var apiServiceProvider: Provider<TokenApi>

  var dispatcherProvider: Provider<Dispatcher>

  @JvmField var userRepositoryProvider: Provider<UserRepository>

  @JvmField var authRepositoryProvider: Provider<AuthRepository>

  /**
   * Holds the OkHttp client built from the token store, headers, auth repository and ClientHook.
   * The other Client-typed fields (fileCacheProvider, assignmentCacheProvider, pendingProvider)
   * are separate clients with their own inputs.
   */
  var userSessionProvider: Provider<Client>

  var analyticsProvider: Provider<Analytics>

  var preferencesProvider: Provider<SharedResources>

  var networkMonitorProvider: Provider<NetworkMonitor>

  var contextProvider: Provider<ContextHolder>

  var notificationProvider: Provider<CoroutineScope>

  @JvmField var analyticsTrackerProvider: Provider<AnalyticsTracker>

  var tenantDomainProvider: Provider<String>

  var tenantNameProvider: Provider<String>

  @JvmField var eventTrackerProvider: Provider<EventTracker>

  @JvmField var fileCacheProvider: Provider<Client>

  @JvmField var chatRetrofitProvider: Provider<Retrofit>

  @JvmField var chatRepositoryProvider: Provider<ApplicationApi>

  var databaseProvider: Provider<BlackHatDb>

  var workerFactoryProvider: Provider<WorkerStore>

  @JvmField var messageSenderProvider: Provider<MessageSender>

  var assignmentCacheProvider: Provider<Client>

  @JvmField var classesRetrofitProvider: Provider<Retrofit>

  var classesRepositoryProvider: Provider<ClassroomRepository>

  var gradeProvider: Provider<Grade>

  @JvmField var classesLocalProvider: Provider<ClassesLocalSource>

  /**
   * Stored as a bare TenantDomainFactory, not wrapped. It is passed into both
   * ClassesServiceFactory and ClassesRepositoryFactory.
   */
  var classesApiFactory: TenantDomainFactory

  var pushTokenProvider: Provider<PushToken>

  @JvmField var classesApiProvider: Provider<ClassesService>

  var calendarProvider: Provider<CalendarRepository>

  var workerProvider: Provider<WorkerRecords>

  var lastSyncProvider: Provider<Long>

  @JvmField var feedProvider: Provider<Feed>

  var notificationsProvider: Provider<NotificationsRepository>

  var cacheProvider: Provider<CacheStore>

  @JvmField var gradebookProvider: Provider<Gradebook>

  var deviceIdProvider: Provider<String>

  var pendingProvider: Provider<Client>

  var chatRoomProvider: Provider<ChatRoom>

  @JvmField var chatMemberProvider: Provider<ChatMember>

  @JvmField var clockProvider: Provider<SharedMenuViewModel>

  var calendarApiProvider: Provider<CalendarApi>

  var scheduleProvider: Provider<Schedule>

  var apiKeyProvider: Provider<String>

  var apiSecretProvider: Provider<String>

  var okHttpRetrofitProvider: Provider<Retrofit>

  var profileRepositoryProvider: Provider<ProfileRepository>

  var profileServiceProvider: Provider<ProfileService>

  /**
   * These use-case and source factories are kept unwrapped, unlike the DoubleCheck-wrapped
   * providers around them.
   */
  var loginUseCaseProvider: LoginUseCaseFactory

  var logoutUseCaseProvider: UseCaseFactory

  var refreshUseCaseProvider: RefreshUseCaseFactory

  var settingsProvider: SessionFactory

  var fileUploaderProvider: Provider<FileUploader>

  @JvmField var submissionProvider: Provider<Submission>

  var baseUrlSuffixProvider: Provider<String>

  var messagesRetrofitProvider: Provider<Retrofit>

  var messagesCacheProvider: Provider<MessagesCache>

  var messagesDatabaseProvider: Provider<MessagesListDB>

  var messagesRepositoryProvider: Provider<MessagesRepository>

  var messageSyncProvider: Provider<MessageSync>

  var userTokenProvider: Provider<String>

  var messagesSourceProvider: MessagesSourceFactory

  var messagesThreadRepositoryProvider: Provider<MessageThreadRepository>

  var messagesThreadProvider: MessageThreadFactory

  var chatThreadProvider: UseCaseFactory

  var calendarViewBinding: TimeoutFactory

  var chatThreadFactory: FileUploaderFactory

  var chatThreadUseCase: SubmissionFactory

  var messageThreadSource: MessagesSourceFactory

  /**
   * Assignments run top to bottom, and each factory takes providers assigned earlier. The integer
   * arguments are passed as given, and one factory class is often reused with different arguments;
   * for example, SessionFactory appears with 3, 7, 1 and 5.
   */
  init {
    // A singleton default instance passed to SettingsFactory. networkConfigProvider then feeds the
    // base URL, timeout, tenant domain, tenant name and last-sync providers.
    val networkConfigDefaults = NetworkConfigFactory.InstanceHolder.INSTANCE
    networkConfigProvider = DoubleCheck.provider(SettingsFactory(configModule, networkConfigDefaults, 2))
    baseUrlProvider = DoubleCheck.provider(NotificationCenterFactory(networkModule, networkConfigProvider, 1))
    // The token store reads the base URL, which reads network config, so these three steps must
    // stay in this order.
    tokenStoreProvider = DoubleCheck.provider(TokenFactory(0, baseUrlProvider))
    headersProvider = DoubleCheck.provider(TokenFactory(3, networkModule))
    timeoutProvider = DoubleCheck.provider(TimeoutFactory(baseCoreModule, networkConfigProvider, 0))
    // A null Application aborts construction with NullPointerException. The five providers
    // assigned above already exist, but the component is never returned.
    if (application == null) {
      throw NullPointerException("instance cannot be null")
    }
    applicationProvider = InstanceFactory.create(application)
    // Session preferences come from the Application. sessionProvider is read by many later
    // factories, among them the client id, user repository, message sender, classes local source,
    // device id, API secret and user token.
    sessionProvider = DoubleCheck.provider(SessionFactory(3, applicationProvider))
    clientIdProvider = DoubleCheck.provider(LastSyncFactory(authModule, sessionProvider, 1))
    gsonProvider = DoubleCheck.provider(JsonConverterFactory(3, networkModule))
    sharedPrefsProvider = DoubleCheck.provider(ClientHookFactory(serviceModule))
    // The auth Retrofit combines client id, Gson, token store, headers and ClientHook. The token
    // API built from it next is one of UserRepositoryFactory's inputs.
    val bVar = AuthRetrofitFactory(
      authModule,
      clientIdProvider,
      gsonProvider,
      tokenStoreProvider,
      headersProvider,
      sharedPrefsProvider,
    )
    retrofitProvider = DoubleCheck.provider(bVar)
    apiServiceProvider = DoubleCheck.provider(NotificationCenterFactory(authModule, retrofitProvider, 2))
    // Dispatcher, Grade, SharedMenuViewModel and the various defaults come from
    // InstanceHolder.INSTANCE singletons and take no inputs.
    val bVar2 = DispatcherFactory.InstanceHolder.INSTANCE
    dispatcherProvider = DoubleCheck.provider(bVar2)
    val fVar = UserRepositoryFactory(
      timeoutProvider,
      apiServiceProvider,
      dispatcherProvider,
      tokenStoreProvider,
      sessionProvider,
    )
    userRepositoryProvider = DoubleCheck.provider(fVar)
    val bVar3 = AuthRepositoryFactory(userRepositoryProvider)
    authRepositoryProvider = DoubleCheck.provider(bVar3)
    // The main OkHttp client takes authRepositoryProvider as an input. The whole auth chain
    // therefore has to be in place first: auth Retrofit, then token API, then user repository,
    // then auth repository.
    val fVar2 = ClientFactory(
      networkModule,
      tokenStoreProvider,
      headersProvider,
      authRepositoryProvider,
      sharedPrefsProvider,
    )
    userSessionProvider = DoubleCheck.provider(fVar2)
    val hVar = AnalyticsFactory(0, networkModule)
    analyticsProvider = DoubleCheck.provider(hVar)
    // SharedResources is built on the main client plus analytics, headers and ClientHook.
    // messagesSourceProvider reads it later.
    val kVar = SharedResourcesFactory(
      networkModule,
      userSessionProvider,
      analyticsProvider,
      headersProvider,
      sharedPrefsProvider,
    )
    preferencesProvider = DoubleCheck.provider(kVar)
    val eVar = WorkManagerFactory(networkModule, applicationProvider, 0)
    networkMonitorProvider = DoubleCheck.provider(eVar)
    val bVar1 = SessionFactory(7, baseCoreModule)
    contextProvider = DoubleCheck.provider(bVar1)
    // contextProvider, a CoroutineDispatcher, feeds notificationProvider. That CoroutineScope is
    // later passed to the analytics tracker, the message sender and the classes service.
    val notificationCenterFactory = NotificationCenterFactory(baseCoreModule, contextProvider, 0)
    notificationProvider = DoubleCheck.provider(notificationCenterFactory)
    // Read only by the message-thread factories at the end of init.
    val threadDefaults = ThreadDefaultsFactory.InstanceHolder.INSTANCE
    val aVar = AnalyticsTrackerFactory(schoolModule, applicationProvider, notificationProvider)
    analyticsTrackerProvider = DoubleCheck.provider(aVar)
    val tenantDomainFactory = TenantDomainFactory(baseCoreModule, networkConfigProvider, 0)
    tenantDomainProvider = DoubleCheck.provider(tenantDomainFactory)
    val bVar4 = TenantNameFactory(networkModule, networkConfigProvider, 1)
    tenantNameProvider = DoubleCheck.provider(bVar4)
    val jVar = EventTrackerFactory(0, networkModule)
    eventTrackerProvider = DoubleCheck.provider(jVar)
    // This file-cache client is built from the event tracker, headers, ClientHook and the main
    // client, and it is the client behind chatRetrofitProvider.
    val cVar = FileCacheFactory(
      networkModule,
      eventTrackerProvider,
      headersProvider,
      sharedPrefsProvider,
      userSessionProvider,
    )
    fileCacheProvider = DoubleCheck.provider(cVar)
    // The chat Retrofit takes Gson, tenantNameProvider and the file-cache client. It backs the
    // chat repository, calendar, notifications, calendar API and profile service providers.
    val dVar = ChatRetrofitFactory(networkModule, gsonProvider, tenantNameProvider, fileCacheProvider)
    chatRetrofitProvider = DoubleCheck.provider(dVar)
    val chatRepositoryFactory = ChatRepositoryFactory(baseCoreModule, chatRetrofitProvider, 0)
    chatRepositoryProvider = DoubleCheck.provider(chatRepositoryFactory)
    // One BlackHatDb provider feeds the worker store, worker records and cache store providers.
    databaseProvider = DoubleCheck.provider(TimeoutFactory(databaseModule, applicationProvider, 2))
    val workerStoreFactory = WorkerStoreFactory(databaseModule, databaseProvider, 0)
    workerFactoryProvider = DoubleCheck.provider(workerStoreFactory)
    val dVar1 = MessageSenderFactory(
      chatRepositoryProvider,
      workerFactoryProvider,
      sessionProvider,
      notificationProvider,
    )
    messageSenderProvider = DoubleCheck.provider(dVar1)
    // The assignment-cache client is shared by the classes Retrofit and the messages Retrofit.
    val gVar = AssignmentCacheFactory(
      networkModule,
      analyticsProvider,
      headersProvider,
      sharedPrefsProvider,
      userSessionProvider,
    )
    assignmentCacheProvider = DoubleCheck.provider(gVar)
    // The classes Retrofit takes baseUrlProvider. It backs the classroom repository,
    // classesApiFactory, the file uploader, calendarViewBinding and createClassesRepository.
    val iVar = ClassesRetrofitFactory(networkModule, gsonProvider, baseUrlProvider, assignmentCacheProvider)
    classesRetrofitProvider = DoubleCheck.provider(iVar)
    // Given the classroom module and the classes Retrofit. The same class is used later with other
    // arguments for the database cache and the messages cache.
    val classroomFactory = MessagesCacheFactory(classroomModule, classesRetrofitProvider, 2)
    classesRepositoryProvider = DoubleCheck.provider(classroomFactory)
    gradeProvider = DoubleCheck.provider(GradeFactory.InstanceHolder.INSTANCE)
    // The classes local source joins timeout, classroom repository, grade, analytics and session.
    // The message thread repository and chatThreadProvider read it later.
    val fVar3 = ClassesLocalSourceFactory(
      timeoutProvider,
      classesRepositoryProvider,
      gradeProvider,
      analyticsProvider,
      sessionProvider,
    )
    classesLocalProvider = DoubleCheck.provider(fVar3)
    classesApiFactory = TenantDomainFactory(coreModule, classesRetrofitProvider, 2)
    pushTokenProvider = DoubleCheck.provider(PushTokenFactory(applicationProvider, 1))
    val classesApiDefaults = ClassesApiDefaultsFactory.InstanceHolder.INSTANCE
    // ClassesService combines analytics, the unwrapped classes API factory, defaults, the
    // coroutine scope and the push token. The login, logout and settings factories all read
    // classesApiProvider.
    val classesServiceFactory = ClassesServiceFactory(
      analyticsProvider,
      classesApiFactory,
      classesApiDefaults,
      notificationProvider,
      pushTokenProvider,
      1,
    )
    classesApiProvider = DoubleCheck.provider(classesServiceFactory)
    calendarProvider = DoubleCheck.provider(TimeoutFactory(calendarModule, chatRetrofitProvider, 3))
    workerProvider = DoubleCheck.provider(WorkManagerFactory(databaseModule, databaseProvider, 3))
    lastSyncProvider = DoubleCheck.provider(LastSyncFactory(baseCoreModule, networkConfigProvider, 0))
    // Feed takes six inputs. Three of them (calendar, worker records, last sync) are assigned just
    // above; session, analytics and event tracker were assigned earlier.
    val feedFactory = FeedFactory(
      calendarProvider,
      workerProvider,
      eventTrackerProvider,
      sessionProvider,
      analyticsProvider,
      lastSyncProvider,
    )
    feedProvider = DoubleCheck.provider(feedFactory)
    val notificationsFactory = NotificationsRepositoryFactory(notificationsModule, chatRetrofitProvider, 0)
    notificationsProvider = DoubleCheck.provider(notificationsFactory)
    val cacheFactory = MessagesCacheFactory(databaseModule, databaseProvider, 1)
    cacheProvider = DoubleCheck.provider(cacheFactory)
    val gradebookDefaults = GradebookDefaultsFactory.InstanceHolder.INSTANCE
    // Gradebook reads notifications, the database-backed cache store, defaults and last sync, so
    // it must follow all four.
    val gradebookFactory = GradebookFactory(
      notificationsProvider,
      cacheProvider,
      gradebookDefaults,
      lastSyncProvider,
      0,
    )
    gradebookProvider = DoubleCheck.provider(gradebookFactory)
    val deviceIdFactory = ChatRepositoryFactory(chatRoomModule, sessionProvider, 1)
    deviceIdProvider = DoubleCheck.provider(deviceIdFactory)
    // Left unwrapped and given only to PendingClientFactory. The chat-room source and room-client
    // factories below are likewise passed bare into ChatRoomFactory.
    val userRepositoryFactory = SessionFactory(1, userRepositoryProvider)
    val pendingFactory = PendingClientFactory(chatRoomModule, userRepositoryFactory, headersProvider, sharedPrefsProvider)
    pendingProvider = DoubleCheck.provider(pendingFactory)
    val chatRoomSourceFactory = ChatRoomSourceFactory(deviceIdProvider, pendingProvider, userRepositoryProvider)
    val roomClientFactory = RoomClientFactory(deviceIdProvider, pendingProvider, 1)
    val chatRoomFactory = ChatRoomFactory(
      chatRoomModule,
      chatRoomSourceFactory,
      userRepositoryProvider,
      timeoutProvider,
      roomClientFactory,
    )
    chatRoomProvider = DoubleCheck.provider(chatRoomFactory)
    // ChatMember is built from the chat room provider, so it must follow chatRoomProvider.
    chatMemberProvider = DoubleCheck.provider(AnalyticsFactory(1, chatRoomProvider))
    clockProvider = DoubleCheck.provider(SharedMenuViewModelFactory.InstanceHolder.INSTANCE)
    calendarApiProvider = DoubleCheck.provider(WorkManagerFactory(scheduleModule, chatRetrofitProvider, 2))
    scheduleProvider = DoubleCheck.provider(ScheduleFactory(0, calendarApiProvider))
    apiKeyProvider = DoubleCheck.provider(ApiKeyFactory(3, baseCoreModule))
    apiSecretProvider = DoubleCheck.provider(ScheduleFactory(1, sessionProvider))
    // The profile Retrofit combines apiSecretProvider (from session), Gson and the main client.
    // profileRepositoryProvider is built from it, while profileServiceProvider uses the chat
    // Retrofit instead.
    val profileRetrofitFactory = ProfileRetrofitFactory(
      profileModule,
      apiSecretProvider,
      gsonProvider,
      userSessionProvider,
      0,
    )
    okHttpRetrofitProvider = DoubleCheck.provider(profileRetrofitFactory)
    val profileRepositoryFactory = LastSyncFactory(profileModule, okHttpRetrofitProvider, 2)
    profileRepositoryProvider = DoubleCheck.provider(profileRepositoryFactory)
    val profileServiceFactory = ProfileServiceFactory(profileModule, chatRetrofitProvider, 1)
    profileServiceProvider = DoubleCheck.provider(profileServiceFactory)
    // Takes the profile repository and profile service providers, as createClassesRepository does,
    // plus classesApiFactory. It is shared, unwrapped, by the login, logout and refresh factories.
    val classesRepositoryFactory = ClassesRepositoryFactory(
      profileRepositoryProvider,
      profileServiceProvider,
      classesApiFactory,
      0,
    )
    val courseDefaults = CourseDefaultsFactory.InstanceHolder.INSTANCE
    // All three use-case factories get classesRepositoryFactory and courseDefaults. Only login and
    // logout also take classesApiProvider.
    loginUseCaseProvider = LoginUseCaseFactory(classesApiProvider, classesRepositoryFactory, courseDefaults, 1)
    logoutUseCaseProvider = UseCaseFactory(classesApiProvider, classesRepositoryFactory, courseDefaults, 2)
    refreshUseCaseProvider = RefreshUseCaseFactory(classesRepositoryFactory, courseDefaults, 0)
    settingsProvider = SessionFactory(5, classesApiProvider)
    fileUploaderProvider = DoubleCheck.provider(FileUploaderFactory(uploadModule, classesRetrofitProvider, 2))
    val submissionDefaults = SubmissionDefaultsFactory.InstanceHolder.INSTANCE
    submissionProvider = DoubleCheck.provider(SubmissionFactory(fileUploaderProvider, submissionDefaults, 1))
    // Built from session and read only by the messages Retrofit.
    baseUrlSuffixProvider = DoubleCheck.provider(ChatRepositoryFactory(messagesModule, sessionProvider, 2))
    messagesRetrofitProvider = DoubleCheck.provider(
      MessagesRetrofitFactory(
        messagesModule,
        gsonProvider,
        baseUrlSuffixProvider,
        assignmentCacheProvider,
      ),
    )
    messagesCacheProvider = DoubleCheck.provider(MessagesCacheFactory(messagesCacheModule, messagesRetrofitProvider, 0))
    // The messages database is built from the Application. Both the messages repository and
    // message sync providers read it.
    messagesDatabaseProvider = DoubleCheck.provider(
      NotificationsRepositoryFactory(
        messagesModule,
        applicationProvider,
        1,
      ),
    )
    messagesRepositoryProvider = DoubleCheck.provider(TenantDomainFactory(messagesModule, messagesDatabaseProvider, 1))
    messageSyncProvider = DoubleCheck.provider(MessageSyncFactory(messagesModule, messagesDatabaseProvider, 3))
    userTokenProvider = DoubleCheck.provider(TenantNameFactory(networkModule, sessionProvider, 0))
    // Built from userTokenProvider and SharedResources, and handed to the thread repository as a
    // bare factory.
    messagesSourceProvider = MessagesSourceFactory(userTokenProvider, preferencesProvider, 0)
    // The widest join in the graph: remote messages cache, local messages repository, sync,
    // source, user repository, classes local source and session. Every factory after it reads it,
    // except calendarViewBinding and chatThreadFactory.
    messagesThreadRepositoryProvider = DoubleCheck.provider(
      MessageThreadRepositoryFactory(
        messagesCacheProvider,
        messagesRepositoryProvider,
        messageSyncProvider,
        messagesSourceProvider,
        userRepositoryProvider,
        classesLocalProvider,
        sessionProvider,
      ),
    )
    messagesThreadProvider = MessageThreadFactory(
      messagesThreadRepositoryProvider,
      threadDefaults,
      1,
    )
    chatThreadProvider = UseCaseFactory(classesLocalProvider, messagesThreadRepositoryProvider, threadDefaults, 1)
    // These two bypass the thread repository and take the classes and messages Retrofit instances
    // directly.
    calendarViewBinding = TimeoutFactory(chatThreadModule, classesRetrofitProvider, 1)
    chatThreadFactory = FileUploaderFactory(messagesModule, messagesRetrofitProvider, 1)
    chatThreadUseCase = SubmissionFactory(messagesThreadRepositoryProvider, threadDefaults, 0)
    messageThreadSource = MessagesSourceFactory(messagesThreadRepositoryProvider, threadDefaults, 1)
  }

  /** The app-scoped SharedMenuViewModel provider, under the names the subcomponents use. */
  @JvmField
  val clockViewModelProvider: Provider<SharedMenuViewModel> = clockProvider

  /**
   * Both aliases are property initialisers placed after init, so they read clockProvider once init
   * has assigned it. Moving them above init would read it before assignment.
   */
  @JvmField
  val sharedMenuViewModelProvider: Provider<SharedMenuViewModel> = clockProvider
}
