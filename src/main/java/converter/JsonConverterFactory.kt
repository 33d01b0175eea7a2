package converter

import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson

/** Provides the Gson the Retrofit converters use. */
class JsonConverterFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> Gson()
    }
}
