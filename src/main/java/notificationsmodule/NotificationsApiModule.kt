package notificationsmodule

import notificationsdata.NotificationsApi
import retrofit2.Retrofit

/** Creates the notifications service over the app's Retrofit. */
class NotificationsApiModule {
    fun provideService(retrofit: Retrofit): NotificationsApi = retrofit.create(NotificationsApi::class.java)
}
