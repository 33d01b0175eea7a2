package formsv2api

import com.google.gson.Gson
import formsnetwork.FormsServiceFactory
import javax.inject.Provider
import okhttp3.OkHttpClient

/** The forms v2 list's forms service (FormsV2Api is forms.FormsApi). */
class FormsV2ServiceFactory(module: Any, gson: Provider<Gson>, client: Provider<OkHttpClient>, url: Provider<String>) :
    Provider<forms.FormsApi> by FormsServiceFactory(module, gson, client, url, 2)
