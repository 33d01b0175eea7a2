/*
 * Builds and shows a selection bottom sheet over NamedEntity items. The companion functions pack
 * the title, the items, the initial selection and the flags into the argument Bundle, attach the
 * callbacks as properties and show the sheet at once. onCreate moves the arguments into
 * SelectionDialogViewModel and fills a SelectionListAdapter, and onCreateView binds the layout to
 * that view model. onViewCreated attaches the adapter, mirrors acceptEnabled onto the footer
 * button and starts collecting selection changes. footerBinding stays null until something assigns
 * it, so any code that touches the footer skips it until then.
 */
package com.branelor.selectionbottomdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch.SharedScreenObserver
import app.model2.NamedEntity
import app.model2.Notification
import app.selectiondialog.SelectionDialogShowListener
import app.selectiondialog.SelectionDialogViewModel
import app.selectiondialog.SelectionListAdapter
import app.selectiondialog.observeSelection
import app.selectiondialog.setSaving
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.SelectionDialogBinding
import databinding.SelectionFooterBinding
import app.utils.showSnackbar
import kotlinx.coroutines.launch

class SelectionBottomSheetDialog<T : NamedEntity> : BottomSheetDialogFragment() {

    companion object {
        /**
         * Starts with at most one selected item: the one whose entityId equals selectedEntityId.
         * For example, with ids 3, 5 and 7 and a selectedEntityId of 5, item 5 is preselected,
         * while an id of 9 starts the sheet with nothing selected.
         */
        fun showSingleSelection(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out NamedEntity>,
            selectedEntityId: Long,
            onSingleSelection: (selected: NamedEntity) -> Unit,
            onNoFilterSelected: (() -> Unit),
        ) {
            val selectedItems = ArrayList<NamedEntity>()
            // If several items share the id, find returns only the first of them.
            val selectedFilter = items.find { it.entityId == selectedEntityId }
            selectedFilter?.let { selectedItems.add(it) }

            newInstance(
                manager = fragmentManager,
                title = title,
                items = items,
                selectedItems = selectedItems.toTypedArray(),
                singleSelection = true,
                onSingleSelection = onSingleSelection,
                onNoFilterSelected = onNoFilterSelected
            )
        }

        /**
         * Turns list headers on and leaves single selection off. It returns the sheet so the
         * caller can act on it later, for example through updateAcceptButton.
         */
        fun showMultiSelection(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out Notification>,
            selectedItems: Array<out Notification>,
            isSavingActive: Boolean
        ): SelectionBottomSheetDialog<Notification> {
            return newInstance(
                manager = fragmentManager,
                title = title,
                items = items,
                selectedItems = selectedItems,
                isSavingActive = isSavingActive,
                listHeaders = true,
            )
        }

        /**
         * A single-selection sheet that reports the picked item's id (-1 when the pick is cleared)
         * and then applies it.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out NamedEntity>,
            selectedEntityId: Long,
            onSelectionChanged: (Long) -> Unit,
            onApplyPressed: () -> Unit
        ) = showSingleSelection(
            fragmentManager, title, items, selectedEntityId,
            { onSelectionChanged(it.entityId); onApplyPressed() },
            { onSelectionChanged(-1L); onApplyPressed() }
        )

        /**
         * The Bundle holds only data. The callbacks are kept as plain properties, and each one
         * defaults to a no-op object, so a sheet built here has no null callbacks.
         */
        fun <T : NamedEntity> newInstance(
            manager: FragmentManager,
            title: String,
            items: Array<out T>,
            selectedItems: Array<out T>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = false,
            isSearchActive: Boolean = false,
            isSavingActive: Boolean = false,
            listHeaders: Boolean = false,
            onSingleSelection: (selected: T) -> Unit = ItemNoOpAction(),
            onMultiSelection: (selected: List<T>) -> Unit = ListNoOpAction(),
            onSelectionChanged: (List<T>, List<T>) -> Unit = ListPairNoOpCallback(),
            onNoFilterSelected: (() -> Unit) = UnitNoOpSupplier()
        ): SelectionBottomSheetDialog<T> {
            val selectionSheet =
                SelectionBottomSheetDialog<T>()
            selectionSheet.onSingleSelection = onSingleSelection
            selectionSheet.onMultiSelection = onMultiSelection
            selectionSheet.onNoFilterSelected = onNoFilterSelected
            selectionSheet.onSelectionChanged = onSelectionChanged
            val args = Bundle().also {
                it.putString("title", title)
                // The "items" and "selected_items" keys are read back as Array<NamedEntity> in
                // onCreate and by list, so these key names must match those reads.
                it.putSerializable("items", items)
                it.putSerializable("selected_items", selectedItems)
                it.putBoolean("single_selection", singleSelection)
                it.putBoolean("is_saving_active", isSavingActive)
                it.putBoolean("min_one_selected", minOneSelected)
                it.putBoolean("list_headers", listHeaders)
                it.putBoolean("is_search_active", isSearchActive)
            }
            selectionSheet.arguments = args
            // The sheet is shown before it is returned, so callers must not show it again.
            selectionSheet.show(manager, "javaClass")
            return selectionSheet
        }
    }

    lateinit var binding: SelectionDialogBinding
    lateinit var adapter: SelectionListAdapter
    /**
     * Stays null until it is assigned. Reading doneBinding before then throws, so the code in this
     * class uses footerBinding with a null check.
     */
    var footerBinding: SelectionFooterBinding? = null

    /** The footer, once the sheet has been shown. */
    var doneBinding: SelectionFooterBinding
        get() = footerBinding!!
        set(value) { footerBinding = value }

    /** Every item of the sheet, as given in the arguments. */
    val list: List<NamedEntity>
        get() = (requireArguments().getSerializable("items") as Array<NamedEntity>).toList()
    /**
     * The callbacks exist only in memory and are not in the arguments.
     */
    var onSingleSelection: ((selected: T) -> Unit)? = null
    var onMultiSelection: ((selected: List<T>) -> Unit)? = null
    var onNoFilterSelected: ((() -> Unit))? = null
    /**
     * Set in onCreate from the arguments before the view model receives it.
     */
    lateinit var initSelectedItems: Array<NamedEntity>
    /**
     * The viewModels() delegate scopes the view model to this fragment.
     */
    val viewModel: SelectionDialogViewModel by viewModels()

    /**
     * Unlike the other callbacks it is non-null, defaulting to a no-op.
     */
    var onSelectionChanged: ((oldItems: List<T>, newItems: List<T>) -> Unit) =
        ListPairNoOpCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.singleSelection.value = requireArguments().getBoolean("single_selection")
        initSelectedItems =
            requireArguments().getSerializable("selected_items") as Array<NamedEntity>
        viewModel.setSelectedItems(initSelectedItems)
        viewModel.minOneSelected.value = requireArguments().getBoolean("min_one_selected")
        viewModel.setSaving(requireArguments().getBoolean("is_saving_active"))

        // The adapter is built in onCreate, before any view exists, and shares the sheet's view
        // model.
        adapter = SelectionListAdapter(viewModel)
        adapter.submitList((requireArguments().getSerializable("items") as Array<NamedEntity>).toList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectionDialogBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData used in the layout bindings would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.title = requireArguments().getString("title")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerViewInner.adapter = adapter
        // The state is applied only when a footer exists. Until then a change is skipped, and the
        // next emission after the footer is set updates the button.
        viewModel.acceptEnabled.observe(viewLifecycleOwner) { enabled ->
            footerBinding?.let { it.continueSelectionButton.isEnabled = enabled }
        }
        // lifecycleScope follows the fragment's lifecycle, not the view's, so this collection
        // keeps running until the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.selectedItems
                .collect {
                    // Each confirmed selection goes to the done handler: the callbacks, then
                    // dismiss or the saving state.
                    SharedScreenObserver(15, this@SelectionBottomSheetDialog).onChanged(it)
                }
        }
        // An empty multi selection is confirmed in a text sheet first (onDoneClick).
        lifecycleScope.launch { (this@SelectionBottomSheetDialog as SelectionBottomSheetDialog<NamedEntity>).observeSelection() }
    }

    /**
     * For a BottomSheetDialogFragment the base dialog is a BottomSheetDialog, which makes the cast
     * hold. The show listener is registered before the dialog is returned, so it runs on the first
     * show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(
            SelectionDialogShowListener(
                dialog = dialog as BottomSheetDialog,
                bottomSheetDialog = this as SelectionBottomSheetDialog<NamedEntity>
            )
        )
        return dialog
    }

    // Makes the accept button usable again with the given text and shows the optional message
    fun updateAcceptButton(message: Int?, text: String) {
        // The saving flag is cleared even when there is no footer yet.
        viewModel.savingInProgress = false
        // Without a footer nothing else happens, including the snackbar, because the message is
        // shown inside this block.
        footerBinding?.let {
            it.continueSelectionButton.apply {
                isClickable = true
                isEnabled = true
                icon = null
                this.text = text
                // A null message leaves the button updated but shows no snackbar.
                message?.let { res ->
                    binding.root.showSnackbar(res, true)
                }
            }
        }
    }
}
