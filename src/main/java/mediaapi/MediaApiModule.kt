package mediaapi

import com.google.gson.Gson
import forms.FormsApi
import formsnetwork.FormsServiceFactory
import javax.inject.Provider
import okhttp3.OkHttpClient
import eventsapi.EventApiWrapper
import pages.PagesApi
import retrofit2.Retrofit

/** Creates the media sections' services over the app's Retrofit */
class MediaApiModule {
    fun providePagesApi(retrofit: Retrofit): PagesApi = retrofit.create(PagesApi::class.java)

    /** The forms service at [retrofit]'s address and client, reading its JSON:API documents. */
    fun provideFormsApi(retrofit: Retrofit): FormsApi = FormsServiceFactory(
        this, Provider { Gson() }, Provider { retrofit.callFactory() as OkHttpClient }, Provider { retrofit.baseUrl().toString() }, 2
    ).get()
    fun provideEventApi(retrofit: Retrofit): EventApiWrapper = retrofit.create(EventApiWrapper::class.java)
}
