package mediaapi

import eventsapi.EventApiWrapper
import pages.PagesApi
import retrofit2.Retrofit

/** Creates the media sections' services over the app's Retrofit (the first commit's w2_2). */
class MediaApiModule {
    fun providePagesApi(retrofit: Retrofit): PagesApi = retrofit.create(PagesApi::class.java)

    fun provideEventApi(retrofit: Retrofit): EventApiWrapper = retrofit.create(EventApiWrapper::class.java)
}
