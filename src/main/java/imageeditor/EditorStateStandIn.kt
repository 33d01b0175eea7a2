package imageeditor

import com.branelor.image_editor.ImageEditorActivity

/**
 * TEMPORARY stand-in for EditorState and ImageEditorActivity.render, which are not in the tree:
 * the editor state ScreenObserver(5) hands the editor. No state exists yet, so nothing renders;
 * drop this file from build/sources/dispatch4.txt (and delete it) when the editor writes them.
 */
abstract class EditorState {
    abstract fun renderOn(activity: ImageEditorActivity)
}

fun ImageEditorActivity.render(state: EditorState) = state.renderOn(this)
