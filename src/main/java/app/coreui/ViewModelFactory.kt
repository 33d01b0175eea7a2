/*
 * Builds view models from injected providers keyed by class. An exact key match wins; otherwise
 * the first registered subclass of the requested class is used, in map order. Unknown classes
 * throw, and provider failures are rethrown wrapped in RuntimeException.
 */
package app.coreui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val creators : Map<Class<out ViewModel>, @JvmSuppressWildcards javax.inject.Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
