package com.branelor.rooms.assessments.submit_view

import androidx.fragment.app.DialogFragment

/**
 * Placeholder for UnableToSaveDialog, which is not in the tree: the member ClickHandler's else
 * branch reads. It is a placeholder that no screen creates: no line of the source tree describes
 * its screen.
 */
abstract class UnableToSaveDialog : DialogFragment() {
    abstract val onConfirm: () -> Unit
}
