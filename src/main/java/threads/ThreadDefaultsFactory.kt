package threads

import dagger.internal.Factory

/** Dependency-free factory of [ThreadDefaults], used as one instance through its InstanceHolder. */
class ThreadDefaultsFactory : Factory<ThreadDefaults> {
    override fun get(): ThreadDefaults = ThreadDefaults()

    object InstanceHolder {
        @JvmField
        val INSTANCE = ThreadDefaultsFactory()
    }
}
