package app.coreui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.state.DataState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharedMenuViewModel : NavigationViewModel() {

    val groupsMenu = MutableStateFlow(DataState<String?>(null))
    /**
     * The View properties are the same objects, not read-only wrappers.
     */
    val groupsMenuView = groupsMenu
    val bottomMenuVisible = MutableStateFlow(false)
    /**
     * This starts true while bottomMenuVisible starts false. So a first toggleBottomMenu(vm,
     * false) emits nothing here.
     */
    val bottomMenuVisibility = MutableLiveData(true)
    val bottomMenuVisibilityView = bottomMenuVisibility
    val showMenuState = MutableStateFlow(false)
    val showMenuStateView = showMenuState

    /** True while the rooms part of the app is shown. */
    val isRoomsMode = MutableStateFlow(false)
    val isRoomsActive get() = isRoomsMode
    /** The groups-menu request, as the main activity names it. */
    val notificationSettingsEvent get() = groupsMenu
    val menuState get() = bottomMenuVisibility

    fun showGroupsMenu() {
        viewModelScope.launch {
            groupsMenu.value = DataState("Enter Groups")
        }
    }


    init {
        // The LiveData view of the bottom menu state is created but not kept.
        bottomMenuVisible.asLiveData()
    }

}
