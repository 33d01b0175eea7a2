package submission

import dagger.internal.Factory

/** Dependency-free factory of [SubmissionDefaults], used as one instance through its InstanceHolder. */
class SubmissionDefaultsFactory : Factory<SubmissionDefaults> {
    override fun get(): SubmissionDefaults = SubmissionDefaults()

    object InstanceHolder {
        @JvmField
        val INSTANCE = SubmissionDefaultsFactory()
    }
}
