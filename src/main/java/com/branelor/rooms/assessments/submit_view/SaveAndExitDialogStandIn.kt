package com.branelor.rooms.assessments.submit_view

import androidx.fragment.app.DialogFragment

/**
 * Placeholder for SaveAndExitDialog, which the app does not have: ActionClickListener(5) dismisses
 * it. No screen creates one.
 */
abstract class SaveAndExitDialog : DialogFragment()
