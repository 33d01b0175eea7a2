package settings

import dagger.internal.Factory
import javax.inject.Provider

/** Binds the app settings: [id] 2 hands on the ManagerFunctions of [dependency]. */
class SettingsFactory(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> dependency.get()
    }
}
