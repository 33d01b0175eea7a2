package com.branelor.rooms.assessments.submit_view

import androidx.fragment.app.DialogFragment

/**
 * TEMPORARY stand-in for UnableToSaveDialog, which is not in the tree: the member ClickHandler's
 * else branch reads. Drop this file from build/sources/dispatch3.txt (and delete it) when the real
 * dialog is written.
 */
abstract class UnableToSaveDialog : DialogFragment() {
    abstract val onConfirm: () -> Unit
}
