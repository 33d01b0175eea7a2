package com.branelor.chat.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for RemoveMessageFlagBottomSheetDialog.kt, which is not in the build yet (it
 * waits for chat.MessagesThreadViewModel and its binding): the type FragmentObserver(8) dismisses.
 * Drop this file from build/sources/fobs.txt (and delete it) when the real dialog joins.
 */
abstract class RemoveMessageFlagBottomSheetDialog : BottomSheetDialogFragment()
