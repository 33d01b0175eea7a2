package app.coreui

import dagger.internal.Factory
import app.coreui.SharedMenuViewModel

/** Dependency-free factory, used as one instance through its InstanceHolder. */
class SharedMenuViewModelFactory : Factory<SharedMenuViewModel> {
    override fun get(): SharedMenuViewModel = SharedMenuViewModel()

    object InstanceHolder {
        @JvmField
        val INSTANCE = SharedMenuViewModelFactory()
    }
}
