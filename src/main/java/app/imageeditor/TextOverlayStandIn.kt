package app.imageeditor

/**
 * Placeholder for TextOverlay, which the app does not have: the member LiveDataObserver(5) reads.
 * No screen creates one.
 */
abstract class TextOverlay {
    abstract val text: String
}
