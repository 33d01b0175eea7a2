package excursionmodels

/**
 * Placeholder for ExcursionsState, which is not in the tree (ScreenObserver's last kind). It is a
 * placeholder that no screen creates: no line of the source tree describes its screen.
 */
abstract class ExcursionsState
