package com.branelor.media.staff.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * TEMPORARY stand-in for StaffFragment.kt, which is not in the build yet (it waits for
 * staff.StaffViewModel, AttachmentsAdapter, StaffItemDecoration, StaffFragmentBinding and
 * coreui.BackPressHandler/BaseViewModel; the observers also read a `staffViewModel` that the real
 * file lacks): the members UiEventObserver's last branch reads. Drop this file from
 * build/sources/dispatch.txt (and delete it) when StaffFragment.kt joins.
 */
abstract class StaffFragment : Fragment() {
    abstract val staffViewModel: StaffViewModel

    abstract class StaffViewModel {
        abstract val staffFilters: MutableLiveData<List<Any?>>
        abstract val factory: Factory
        abstract val selectedStaffFilter: MutableLiveData<Any?>
    }

    interface Factory {
        fun create(name: String, id: Long): Any?
    }
}
