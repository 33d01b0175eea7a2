package com.branelor.rooms.assessments.submit_view

import androidx.fragment.app.DialogFragment

/**
 * Placeholder for UnableToSaveDialog, which the app does not have: the member ClickHandler's else
 * branch reads. No screen creates one.
 */
abstract class UnableToSaveDialog : DialogFragment() {
    abstract val onConfirm: () -> Unit
}
