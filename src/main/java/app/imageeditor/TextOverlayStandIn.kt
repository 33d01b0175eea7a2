package app.imageeditor

/**
 * Placeholder for TextOverlay, which is not in the tree: the member LiveDataObserver(5) reads. It
 * is a placeholder that no screen creates: no line of the source tree describes its screen.
 */
abstract class TextOverlay {
    abstract val text: String
}
