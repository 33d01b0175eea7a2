package lessons

import dagger.internal.Factory

/** Dependency-free factory of [ClassesApiDefaults], used as one instance through its InstanceHolder. */
class ClassesApiDefaultsFactory : Factory<ClassesApiDefaults> {
    override fun get(): ClassesApiDefaults = ClassesApiDefaults()

    object InstanceHolder {
        @JvmField
        val INSTANCE = ClassesApiDefaultsFactory()
    }
}
