package keys

import dagger.internal.Factory
import javax.inject.Provider

/** Provides the API key (none is set). */
class ApiKeyFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> ""
    }
}
