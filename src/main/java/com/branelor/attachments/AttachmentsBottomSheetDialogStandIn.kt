package com.branelor.attachments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * TEMPORARY stand-in for AttachmentsBottomSheetDialog, which is not in the tree: y3/FragmentClickDispatcher(1)
 * reads only Fragment members. Drop this file from build/sources/classes.txt (and delete it) when the real sheet is written.
 */
abstract class AttachmentsBottomSheetDialog : BottomSheetDialogFragment()
