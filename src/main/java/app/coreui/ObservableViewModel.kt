/*
 * Lets data binding observe a navigation view model. Bindings add and remove property-change
 * callbacks, which are kept in one private PropertyChangeRegistry per instance.
 */
package app.coreui

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class ObservableViewModel : NavigationViewModel(), Observable {

    /**
     * The registry is built on first add or remove.
     */
    private val callbacks: PropertyChangeRegistry by lazy { PropertyChangeRegistry() }


    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }
}
