package notificationsapi

import javax.inject.Provider
import notificationsdata.NotificationsApi
import notificationsmodule.NotificationsApiModule
import retrofit2.Retrofit

/** The notifications service of [module] over [retrofit]; [kind] 0 is the only one. */
class NotificationsServiceFactory(
    private val module: NotificationsApiModule,
    private val retrofit: Provider<Retrofit>,
    private val kind: Int
) : Provider<NotificationsApi> {
    override fun get(): NotificationsApi = module.provideService(retrofit.get())
}
