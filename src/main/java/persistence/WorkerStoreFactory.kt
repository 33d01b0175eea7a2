package persistence

import dagger.internal.Factory
import javax.inject.Provider
import com.branelor.db.BlackHatDb
import storage.WorkerStore

/** Factory whose [id] selects the binding that [get] provides. */
class WorkerStoreFactory(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any?> {
    override fun get(): Any? = when (id) {
        else -> WorkerStore(dependency.get() as BlackHatDb)
    }
}
