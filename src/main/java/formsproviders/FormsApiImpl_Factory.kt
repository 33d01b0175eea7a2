package formsproviders

import com.google.gson.Gson
import formsnetwork.FormsServiceFactory
import javax.inject.Provider
import okhttp3.OkHttpClient

/** The form details' forms service (FormsApiImpl is forms.FormsApi). */
class FormsApiImpl_Factory(module: Any, gson: Provider<Gson>, client: Provider<OkHttpClient>, url: Provider<String>) :
    Provider<forms.FormsApi> by FormsServiceFactory(module, gson, client, url, 0)
