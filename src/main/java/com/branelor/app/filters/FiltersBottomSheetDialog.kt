package com.branelor.app.filters

import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import f4.FiltersDoneButtonBinding

/**
 * The filters bottom sheet: the members its show listener reads and the callbacks and arguments
 * ("filters", "selected_filter_id") its callers set. Its list, layout and view model join with the
 * dining and events screens; until then nothing shows it.
 */
open class FiltersBottomSheetDialog : BottomSheetDialogFragment() {
    var onFilterSelected: (Long) -> Unit = {}
    var onNoFilterSelected: () -> Unit = {}

    open fun getViewModel(): ViewModel = throw UnsupportedOperationException("the filters sheet's view model is not in the build yet")

    open fun setDoneButtonOnFocusListener(binding: FiltersDoneButtonBinding): Unit =
        throw UnsupportedOperationException("the filters sheet's done button is not in the build yet")

    open val binding: Binding
        get() = throw UnsupportedOperationException("the filters sheet's layout is not in the build yet")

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
