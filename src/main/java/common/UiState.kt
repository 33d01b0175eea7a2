package common

/**
 * The news list's state (ScreenObserver(7)): [Loading] while a category's articles load, [Loaded]
 * once the list shows them.
 */
sealed class UiState {
    object Loading : UiState()
    object Loaded : UiState()
}
