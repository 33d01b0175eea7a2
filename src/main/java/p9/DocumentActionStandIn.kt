package p9

/**
 * TEMPORARY stand-in for the documents sheet's click action (DocumentsFragment and ClickHandler name it
 * DocumentClickAction and DocumentEvents), which is not in the tree: the Open action y3/FragmentClickDispatcher(5)
 * builds. Drop this file from build/sources/classes.txt (and delete it) when the documents sheet is written.
 */
sealed class DocumentAction {
    class Open(val document: Any?) : DocumentAction()
}
