package shared

/** A screen that may refuse the back press. */
interface BackNavigationAware {
    fun allowBackNavigation(): Boolean
}
