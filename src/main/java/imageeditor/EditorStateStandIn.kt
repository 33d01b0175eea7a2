package imageeditor

import com.branelor.image_editor.ImageEditorActivity

/**
 * Placeholder for EditorState and ImageEditorActivity.render, which the app does not have: the
 * editor state ScreenObserver(5) hands the editor. No state exists, so nothing renders. No screen
 * creates one.
 */
abstract class EditorState {
    abstract fun renderOn(activity: ImageEditorActivity)
}

fun ImageEditorActivity.render(state: EditorState) = state.renderOn(this)
