package app.main.activity

/**
 * ShowMediaEvent always goes first, followed by exactly one of ShowRoomsEvent or ShowLoadingEvent.
 */
suspend fun MainActivityViewModel.handleMenusVisibility() {
    eventChannel.emit(MainActivityViewModel.UiEvent.ShowMediaEvent)

    val classesRoomState = classesRepository.rooms
    val organizationRoomEnabled = organizationRepository.roomsEnabled.value
    val selectedOrganizationRoomEnabled = selectedOrganizationEnabled.value
    val isRoomsEmpty = classesRoomState.value.isEmpty()

    // Example: rooms enabled, selected org enabled and 2 rooms gives ShowRoomsEvent. With 0
    // rooms, or with the selected org disabled, it gives ShowLoadingEvent.
    if (organizationRoomEnabled && selectedOrganizationRoomEnabled && !isRoomsEmpty) {
        eventChannel.emit(MainActivityViewModel.UiEvent.ShowRoomsEvent)
    } else {
        eventChannel.emit(MainActivityViewModel.UiEvent.ShowLoadingEvent)
    }
}
