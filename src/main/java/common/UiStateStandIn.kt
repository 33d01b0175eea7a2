package common

/**
 * TEMPORARY stand-in for UiState, which is not in the tree: the news list's state, of which
 * ScreenObserver(7) reads only [Loading]. Drop this file from build/sources/dispatch4.txt (and
 * delete it) when the news screen writes it.
 */
abstract class UiState {
    object Loading : UiState()
}
