/*
 * Base view model that posts navigation events as DataState-wrapped LiveData. menuEventsView is
 * the same object as menuEvents.
 */
package app.coreui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.state.DataState
import androidx.navigation.NavDirections

abstract class NavigationViewModel: ViewModel() {

    val menuEvents = MutableLiveData<DataState<NavEvent>>()
    val menuEventsView = menuEvents

    fun navigate(direction: NavDirections) {
        menuEvents.setValue(DataState(NavEvent.To(direction)))
    }
}
