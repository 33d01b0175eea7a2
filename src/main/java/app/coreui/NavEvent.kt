package app.coreui

import f1.y_2

/**
 * Navigation requests posted through NavigationViewModel.menuEvents, each wrapped in a DataState.
 */
sealed class NavEvent {
    data class To(val directions: y_2) : NavEvent()
    object NavigateUp : NavEvent()
    object NavigateBack : NavEvent()
}
