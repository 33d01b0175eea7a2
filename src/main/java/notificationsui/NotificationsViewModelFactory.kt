package notificationsui

import assessmentmapper.AnswerMapper
import assessments.AssessmentsApi
import assessments.AssessmentsRepository
import app.di.Feed
import javax.inject.Provider
import notifications.NotificationsViewModel
import notificationsusecase.GetNotificationsUseCase

/**
 * [kind] 0: the notifications screen's view model (feed, use case); 2: the assessments repository
 * (assessments API, answer mapper).
 */
class NotificationsViewModelFactory<T>(
    private val feed: Provider<*>,
    private val useCase: Provider<*>,
    private val kind: Int
) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (kind) {
        2 -> AssessmentsRepository(feed.get() as AssessmentsApi, useCase.get() as AnswerMapper)
        else -> NotificationsViewModel(feed.get() as Feed, useCase.get() as GetNotificationsUseCase)
    } as T
}
