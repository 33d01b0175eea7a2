package coreui

/** A screen that handles the back press itself first. */
interface BackPressHandler {
    /** True when the back press may go on; false when the screen has used it. */
    fun onBackPressed(): Boolean
}
