/*
 * Navigation requests posted by view models: directions, navigate up, or back.
 */
package app.coreui

import androidx.navigation.NavDirections

sealed class NavEvent {
    data class To(val directions: NavDirections) : NavEvent()
    object NavigateUp : NavEvent()
    object NavigateBack : NavEvent()
}
