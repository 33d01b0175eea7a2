package app.di

import app.attachments.AttachmentsRepository
import app.chat.MessagesThreadAPI
import app.chat.analytics.ChatAnalytics
import app.chat.api.ChatThreadsApi
import app.chat.messages.MessagesDependencies
import app.chat.thread.ChatCache
import app.chat.thread.MessageMapper
import app.chat.thread.MessagesListDao
import app.chat.thread.MessagesThreadDao
import app.chat.thread.MessagesThreadRepository
import app.chat.thread.WebSocketFactory
import app.chat.usecase.CreateChatThreadUseCaseImpl
import app.chat.usecase.FindChatThreadUseCaseImpl
import app.chat.usecase.SendMessageUseCaseImpl
import app.chat2.MessageMappers
import app.chat3.ThreadRepository
import app.common.FlagManager
import app.dispatchers.DispatchersProvider
import app.pbis.usecase.SendNoteAsMessageUseCaseImpl
import app.pbis.usecase.SendNoteUseCase
import attachments.AttachmentsApi
import java.util.WeakHashMap
import okhttp3.OkHttpClient

/**
 * The chat's objects of one activity, shared by its chat screens: the in-memory cache with its
 * DAOs, the thread and thread-list repositories over the chat Retrofit, and what the screens'
 * view models take besides. Each is built on first use.
 */
class ChatGraph private constructor(private val activityComponent: ActivityComponent) {
    private val appComponent = activityComponent.appComponent
    private val settings get() = appComponent.sessionProvider.get()

    val dispatchersProvider = DispatchersProvider()
    val cache = ChatCache()
    val messageMapper = MessageMapper()
    val messagesThreadDao = MessagesThreadDao(cache)
    val messagesListDao = MessagesListDao(cache)

    val messagesThreadRepository: MessagesThreadRepository by lazy {
        MessagesThreadRepository(
            appComponent.chatRetrofitProvider.get().create(MessagesThreadAPI::class.java),
            messageMapper,
            messagesThreadDao,
            messagesListDao,
            WebSocketFactory(OkHttpClient(), settings),
            activityComponent.authRepositoryProvider.get(),
            activityComponent.roomsInfoRepositoryProvider.get(),
            dispatchersProvider,
            settings.sharedPreferences
        )
    }

    val threadRepository: ThreadRepository by lazy {
        ThreadRepository(
            appComponent.chatRetrofitProvider.get().create(ChatThreadsApi::class.java),
            messageMapper,
            messagesListDao,
            messagesThreadRepository,
            activityComponent.authRepositoryProvider.get(),
            activityComponent.classesRepositoryProvider.get()
        )
    }

    val attachmentsRepository: AttachmentsRepository by lazy {
        AttachmentsRepository(appComponent.chatRetrofitProvider.get().create(AttachmentsApi::class.java))
    }

    /** A behaviour note sent as a chat message: its thread is found or created through the chat's repository. */
    @get:JvmName("getSendNoteAsMessageUseCase")
    internal val sendNoteAsMessageUseCase: SendNoteUseCase
        get() = SendNoteAsMessageUseCaseImpl(
            activityComponent.roomsInfoRepositoryProvider.get(),
            FindChatThreadUseCaseImpl(messagesThreadRepository, dispatchersProvider),
            CreateChatThreadUseCaseImpl(messagesThreadRepository, dispatchersProvider),
            SendMessageUseCaseImpl(activityComponent.roomsInfoRepositoryProvider.get(), messagesThreadRepository, dispatchersProvider),
            dispatchersProvider
        )

    val messagesDependencies by lazy { MessagesDependencies(messagesThreadRepository, MessageMappers) }
    val flagManager get() = FlagManager(settings.sharedPreferences)
    val chatAnalytics get() = ChatAnalytics(appComponent.analyticsTrackerProvider.get())

    companion object {
        private val graphs = WeakHashMap<ActivityComponent, ChatGraph>()

        /**
         * The graph made last, that of the activity on screen: the workers, which the application's
         * injector builds, reach its repository through it (the in-memory store stands in for the
         * app-wide database).
         */
        @JvmStatic
        @Volatile
        var last: ChatGraph? = null
            private set

        /** The graph of [activityComponent], made on first use. */
        @JvmStatic
        fun of(activityComponent: ActivityComponent): ChatGraph =
            synchronized(graphs) { graphs.getOrPut(activityComponent) { ChatGraph(activityComponent).also { last = it } } }
    }
}
