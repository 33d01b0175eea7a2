package app.coreui

/** A dialog that names its own theme. */
interface DialogThemeProvider {
    fun getThemeResId(): Int
}
