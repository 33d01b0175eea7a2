package app.imageeditor

/**
 * TEMPORARY stand-in for TextOverlay, which is not in the tree: the member LiveDataObserver(5)
 * reads. Drop this file from build/sources/dispatch2.txt (and delete it) when the image editor
 * writes it.
 */
abstract class TextOverlay {
    abstract val text: String
}
