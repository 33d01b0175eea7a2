package app.coreui

/**
 * A click handler that receives a value and the clicked position.
 */
class ClickFunction<T>(val action: (T, Int) -> Unit)
