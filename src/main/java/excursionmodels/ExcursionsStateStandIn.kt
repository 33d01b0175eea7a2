package excursionmodels

/**
 * TEMPORARY stand-in for ExcursionsState, which is not in the tree (ScreenObserver's last kind).
 * Drop this file from build/sources/dispatch4.txt (and delete it) when the excursions screen is
 * written.
 */
abstract class ExcursionsState
