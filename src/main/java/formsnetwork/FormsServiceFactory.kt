/*
 * Builds a Retrofit-backed forms API on each get. A Jackson mapper feeds a JSON:API resource
 * converter, with Gson as its alternative converter.
 */
package formsnetwork

import com.branelor.media.forms_v2.provider.repository.models.ElementChoiceDTO
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.gson.Gson
import forms.FormsApi
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The forms service over [url]: its lists are JSON:API documents (snake_case attributes), its
 * other bodies plain JSON through [gson].
 */
class FormsServiceFactory(
    private val module: Any,
    private val gson: Provider<Gson>,
    private val client: Provider<OkHttpClient>,
    private val url: Provider<String>,
    private val kind: Int
) : Provider<FormsApi> {
    /**
     * Each call builds a new ObjectMapper, converter and Retrofit, so callers that want one client
     * should hold the result.
     */
    override fun get(): FormsApi {
        // Snake_case maps, for example, close_date onto closeDate. Unknown JSON attributes are
        // skipped instead of failing the parse.
        val mapper = ObjectMapper()
            .setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Only these three classes are registered as JSON:API resource types.
        val converter = JSONAPIConverterFactory(ResourceConverter(mapper, FormsResponseDTO::class.java, FormElementDTO::class.java, ElementChoiceDTO::class.java))
        converter.setAlternativeFactory(GsonConverterFactory.create(gson.get()))
        // Retrofit's baseUrl rejects a URL without a trailing slash, so the provided URL must end
        // in one.
        return Retrofit.Builder().baseUrl(url.get()).client(client.get()).addConverterFactory(converter).build()
            .create(FormsApi::class.java)
    }
}
