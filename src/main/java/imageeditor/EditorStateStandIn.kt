package imageeditor

import com.branelor.image_editor.ImageEditorActivity

/**
 * Placeholder for EditorState and ImageEditorActivity.render, which are not in the tree: the
 * editor state ScreenObserver(5) hands the editor. No state exists, so nothing renders. It is a
 * placeholder that no screen creates: no line of the source tree describes its screen.
 */
abstract class EditorState {
    abstract fun renderOn(activity: ImageEditorActivity)
}

fun ImageEditorActivity.render(state: EditorState) = state.renderOn(this)
