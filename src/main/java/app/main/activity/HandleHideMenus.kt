/*
 * Emits ShowSnackbarEvent on the view model's event channel, suspending while it emits.
 */
package app.main.activity

suspend fun MainActivityViewModel.handleHideMenus() {
    eventChannel.emit(MainActivityViewModel.UiEvent.ShowSnackbarEvent)
}
