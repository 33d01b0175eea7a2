package com.branelor.materials.documents.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The documents bottom sheet: its show listener reads only the fragment's view. Abstract until
 * its layout and view model join.
 */
abstract class DocumentsBottomSheetDialog : BottomSheetDialogFragment()
