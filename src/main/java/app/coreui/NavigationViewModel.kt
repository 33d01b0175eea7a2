package app.coreui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0_2
import app.state.DataState
import f1.y_2

abstract class NavigationViewModel: ViewModel() {

    val menuEvents = o0_2<DataState<NavEvent>>()
    val menuEventsView = menuEvents

    fun navigate(direction: y_2) {
        menuEvents.k(DataState(NavEvent.To(direction)))
    }
}
