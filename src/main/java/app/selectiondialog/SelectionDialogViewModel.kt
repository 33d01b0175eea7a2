/*
 * Holds the state of a selection dialog. It keeps the rows toggled on, the confirmed selection,
 * the saving flags and the done event. Rows and the adapter call toggleItem. Confirming goes
 * through setSelectedItems(List), which publishes selected, collected as selectedItems.
 * onDoneClick and setSaving write done and saving from viewModelScope.
 */
package app.selectiondialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import app.model2.NamedEntity
import app.state.DataState
import app.utils.hasSingleElement
import app.utils.orFalse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectionDialogViewModel : ViewModel() {
    /**
     * These are the rows currently toggled on. toggleItem edits this list in place.
     */
    private val mutableItems = MutableLiveData<MutableList<NamedEntity>>(mutableListOf())
    val items: LiveData<MutableList<NamedEntity>> = mutableItems

    private val mutableSaving = MutableLiveData<Boolean>()
    val saving2: LiveData<Boolean> = mutableSaving
    /**
     * saving2 is LiveData; saving is a StateFlow fed by setSaving.
     */
    internal val _saving = MutableStateFlow(false)
    internal val saving: StateFlow<Boolean> = _saving

    /**
     * The event starts with zero ids, which observeSelection ignores.
     */
    internal val _done = MutableStateFlow<DataState<Pair<Int, Int>>>(DataState(Pair(0, 0)))
    internal val done: StateFlow<DataState<Pair<Int, Int>>> = _done

    val selectAllEnabled = MutableLiveData(false)
    private val mutableSelectedItems = MutableLiveData<Boolean>()
    val selectedItemsState: LiveData<Boolean> = mutableSelectedItems
    private val mutableSelected = MutableLiveData<List<NamedEntity>>()
    val selected: LiveData<List<NamedEntity>> = mutableSelected
    /**
     * While true, toggleItem ignores every toggle.
     */
    private var multiSelectEnabled: Boolean = false

    val singleSelection = MutableLiveData(false)
    val minOneSelected = MutableLiveData(false)

    /** Accepting needs a toggled item only when minOneSelected is set. */
    val acceptEnabled: LiveData<Boolean> = items.map { !minOneSelected.value.orFalse() || it.isNotEmpty() }

    /** Each confirmed selection, in order. */
    val selectedItems: Flow<List<NamedEntity>> = selected.asFlow()

    /** Set while the caller saves a confirmed selection; updateAcceptButton clears it. */
    var savingInProgress: Boolean = false

    val isSaving: StateFlow<Boolean> get() = saving

    /** The initial selection: rows start toggled on for these items. */
    fun setSelectedItems(selectedItems: Array<NamedEntity>) {
        // The array is copied into a new mutable list that toggleItem may edit.
        mutableItems.value = selectedItems.toMutableList()
    }

    fun setSelectedItems(selectedItems: List<NamedEntity>) {
        mutableSelected.value = selectedItems
        // Once a selection is confirmed while saving is true, later toggles are blocked.
        multiSelectEnabled = saving.value.orFalse()
    }

    /**
     * Adds or removes item from the toggled rows. Without multi-select, adding first clears the
     * others: toggling B on [A] gives [B], and with multi-select gives [A, B].
     */
    fun toggleItem(enableMultiSelect: Boolean, shouldForceSelection: Boolean, item: NamedEntity) {
        if (multiSelectEnabled) return
        // Nothing happens if items has no value.
        val mutableItems = items.value ?: return
        if (!mutableItems.contains(item)) {
            if (!enableMultiSelect) {
                mutableItems.clear()
            }
            mutableItems.add(item)
        } else if (mutableItems.contains(item)) {
            // With forced selection, the last remaining row can't be removed. Toggling A on [A]
            // keeps [A], and on [A, B] gives [B].
            if (!shouldForceSelection || (shouldForceSelection && !mutableItems.hasSingleElement())) {
                mutableItems.remove(item)
            }
        }
        // This posts the same list instance and recomputes acceptEnabled.
        this.mutableItems.postValue(mutableItems)
    }
}
