package coursework

import dagger.internal.Factory

/** Dependency-free factory of [CourseDefaults], used as one instance through its InstanceHolder. */
class CourseDefaultsFactory : Factory<CourseDefaults> {
    override fun get(): CourseDefaults = CourseDefaults()

    object InstanceHolder {
        @JvmField
        val INSTANCE = CourseDefaultsFactory()
    }
}
