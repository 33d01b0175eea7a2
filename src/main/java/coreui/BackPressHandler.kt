package coreui

import shared.BackNavigationAware

/** A screen that handles the back press itself first; the activity asks it as a BackNavigationAware. */
interface BackPressHandler : BackNavigationAware {
    /** True when the back press may go on; false when the screen has used it. */
    fun onBackPressed(): Boolean

    override fun allowBackNavigation(): Boolean = onBackPressed()
}
