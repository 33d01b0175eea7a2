package usecasefactory

import javax.inject.Provider
import notificationsdata.NotificationsRepository
import notificationsusecase.GetNotificationsUseCase

/** The use case of [kind] over [repository]; kind 2 is the notifications one. */
class SharedUseCaseFactory(
    private val kind: Int,
    private val repository: Provider<NotificationsRepository>
) : Provider<GetNotificationsUseCase> {
    override fun get() = GetNotificationsUseCase(repository.get())
}
