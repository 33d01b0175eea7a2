package excursionmodels

/**
 * Placeholder for ExcursionsState, which the app does not have (ScreenObserver's last kind). It is a
 * placeholder that no screen creates: the app has no such screen.
 */
abstract class ExcursionsState
