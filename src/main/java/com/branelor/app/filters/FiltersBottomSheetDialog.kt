package com.branelor.app.filters

import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import f4.FiltersDoneButtonBinding

/**
 * The filters bottom sheet: the members its show listener reads. Abstract until its layout and
 * view model join.
 */
abstract class FiltersBottomSheetDialog : BottomSheetDialogFragment() {
    abstract fun getViewModel(): ViewModel

    abstract fun setDoneButtonOnFocusListener(binding: FiltersDoneButtonBinding)

    abstract val binding: Binding

    abstract class Binding {
        abstract val filterOptions: FilterOptions
    }

    abstract class FilterOptions {
        abstract val filterGroup: FilterGroup
    }

    abstract class FilterGroup {
        abstract fun refresh()
    }
}
