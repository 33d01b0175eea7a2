package grades

import dagger.internal.Factory

/** Dependency-free factory, used as one instance through its InstanceHolder. */
class GradeFactory : Factory<Grade> {
    override fun get(): Grade = Grade()

    object InstanceHolder {
        @JvmField
        val INSTANCE = GradeFactory()
    }
}
