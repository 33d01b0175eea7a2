package com.branelor.rooms.assessments.submit_view

import androidx.fragment.app.DialogFragment

/**
 * TEMPORARY stand-in for SaveAndExitDialog, which is not in the tree: ActionClickListener(5)
 * dismisses it. Drop this file from build/sources/assign2.txt (and delete it) when the real dialog
 * is written.
 */
abstract class SaveAndExitDialog : DialogFragment()
