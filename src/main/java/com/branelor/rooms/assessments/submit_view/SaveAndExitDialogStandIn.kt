package com.branelor.rooms.assessments.submit_view

import androidx.fragment.app.DialogFragment

/**
 * Placeholder for SaveAndExitDialog, which is not in the tree: ActionClickListener(5) dismisses
 * it. It is a placeholder that no screen creates: no line of the source tree describes its screen.
 */
abstract class SaveAndExitDialog : DialogFragment()
