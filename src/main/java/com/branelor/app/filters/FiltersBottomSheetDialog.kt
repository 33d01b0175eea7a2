package com.branelor.app.filters

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.lifecycle.LiveData
import app.dispatch.ObserverDispatch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.ShowListenerDispatch
import app.model2.NamedEntity
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FiltersDoneButtonBinding

/**
 * The filters bottom sheet: one choice a filter of the arguments ("filters", with
 * "selected_filter_id" checked); its done button, added when the sheet shows, hands the checked
 * filter's id to [onFilterSelected], or calls [onNoFilterSelected] when none is checked.
 */
open class FiltersBottomSheetDialog : BottomSheetDialogFragment() {
    var onFilterSelected: (Long) -> Unit = {}
    var onNoFilterSelected: () -> Unit = {}

    private val filtersViewModel: FiltersViewModel by viewModels()

    open fun getViewModel(): ViewModel = filtersViewModel

    open fun setDoneButtonOnClickListener(binding: FiltersDoneButtonBinding) {
        binding.root.setOnClickListener {
            val checked = (binding.viewModel as FiltersViewModel).checkedFilterId.value ?: -1L
            if (checked == -1L) onNoFilterSelected() else onFilterSelected(checked)
            dismiss()
        }
    }

    /** The sheet's views, once it has them. */
    open lateinit var binding: Binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // ShowListenerDispatch's filters kind adds the done button once the sheet shows.
        dialog.setOnShowListener(ShowListenerDispatch(dialog, this, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val group = inflater.inflate(R.layout.filters_bottom_sheet, container, false) as FilterGroup
        binding = Binding(group)
        group.checkedFilterId = filtersViewModel.checkedFilterId
        val selected = requireArguments().getLong("selected_filter_id", -1L)
        if (filtersViewModel.checkedFilterId.value == null) filtersViewModel.checkedFilterId.value = selected
        (requireArguments().getSerializable("filters") as Array<*>?).orEmpty().forEach { filter ->
            filter as NamedEntity
            val button = RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = filter.name
                tag = filter.entityId
                setOnClickListener { filtersViewModel.checkedFilterId.value = filter.entityId }
            }
            group.addView(button)
        }
        return group
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The checked filter's button follows the choice (ObserverDispatch's filters kind).
        filtersViewModel.checkedFilterId.observe(viewLifecycleOwner, ObserverDispatch(0, this))
    }

    /** The filter checked so far; -1 is none. */
    class FiltersViewModel : ViewModel() {
        val checkedFilterId = MutableLiveData<Long>()
    }

    /** The views of filters_bottom_sheet: its filter options' group. */
    class Binding(root: FilterGroup) {
        val filterOptions = FilterOptions(root)
    }

    class FilterOptions(val filterGroup: FilterGroup)

    /** The filters' radio buttons (each tagged with its filter's id); [refresh] checks the one of [checkedFilterId]. */
    class FilterGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
        var checkedFilterId: LiveData<Long>? = null

        fun refresh() = children.forEach { (it as RadioButton).isChecked = it.tag == checkedFilterId?.value }
    }
}
