package config

import dagger.internal.Factory
import manager.ManagerFunctions

/** Dependency-free factory, used as one instance through its InstanceHolder. */
class NetworkConfigFactory : Factory<ManagerFunctions> {
    override fun get(): ManagerFunctions = ManagerFunctions()

    object InstanceHolder {
        @JvmField
        val INSTANCE = NetworkConfigFactory()
    }
}
