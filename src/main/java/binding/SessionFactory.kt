package binding

import dagger.internal.Factory
import javax.inject.Provider
import android.content.Context
import app.common.SharedPreferencesManager
import kotlinx.coroutines.Dispatchers

/** [id] 3: the settings of the application provider [arg]; 7: the IO dispatcher; others hand on the value of the provider [arg]. */
class SessionFactory(val id: Int, val arg: Any) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        3 -> SharedPreferencesManager((arg as Provider<*>).get() as Context)
        7 -> Dispatchers.IO
        else -> (arg as Provider<*>).get()
    }
}
