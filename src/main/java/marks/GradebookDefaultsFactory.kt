package marks

import dagger.internal.Factory

/** Dependency-free factory of [GradebookDefaults], used as one instance through its InstanceHolder. */
class GradebookDefaultsFactory : Factory<GradebookDefaults> {
    override fun get(): GradebookDefaults = GradebookDefaults()

    object InstanceHolder {
        @JvmField
        val INSTANCE = GradebookDefaultsFactory()
    }
}
