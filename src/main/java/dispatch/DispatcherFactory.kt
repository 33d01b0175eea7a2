package dispatch

import dagger.internal.Factory

/** Dependency-free factory, used as one instance through its InstanceHolder. */
class DispatcherFactory : Factory<Dispatcher> {
    override fun get(): Dispatcher = Dispatcher()

    object InstanceHolder {
        @JvmField
        val INSTANCE = DispatcherFactory()
    }
}
