/*
 * Shows the staff list in a StaffAdapter and lets a toolbar SearchView and a filter menu item
 * narrow it. Each list emitted by the view model is submitted to the adapter, and only after the
 * adapter commits it is the list posted to listState for the empty-view observer. Search keeps the
 * current text in query, and searchStaff runs one view-model search at a time, cancelling the
 * previous one. Back presses first collapse an expanded search.
 */
package com.branelor.media.staff.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.georgetownsc.R
import coreui.BackPressHandler
import app.coreui.NavigationViewModel as BaseViewModel
import app.main.activity.CallbackDispatcher
import app.ui.observers.UiEventObserver
import androidx.lifecycle.MutableLiveData
import app.common.Resource
import app.submitassignment.LiveDataObserver2
import app.ui.live.ObserverDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import staff.StaffAdapter
import staff.StaffItemDecoration
import staff.StaffViewModel
import staffbinding.StaffFragmentBinding

class StaffFragment : BaseFragmentVM<StaffFragmentBinding>(), BackPressHandler {

    companion object {
        const val INITIAL_CODE = 0
    }

    lateinit var searchItem: MenuItem
    override val viewModel: StaffViewModel by viewModels { viewModelFactory }
    val staffViewModel: StaffViewModel get() = viewModel
    fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    lateinit var adapter: StaffAdapter

    /** Each load's list, once it has reached the adapter. */
    private val listState = MutableLiveData<Resource<*>>()

    override fun getLayoutResId(): Int {
        return R.layout.staff_fragment
    }

    var searchView: SearchView? = null
    private var searchJob: Job? = null
    private var query: String = ""

    /**
     * The adapter is created here because initViews attaches it and would fail on the
     * uninitialized lateinit otherwise.
     */
    override fun onFragmentCreated() {
        adapter = StaffAdapter(viewModel)
    }

    override fun initViews() {
        binding.setViewModel(viewModel)
        binding.staffList.adapter = adapter
        binding.staffList.addItemDecoration(StaffItemDecoration())

        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            // The filter item opens the filter sheet (CallbackDispatcher's staff kind).
            if (menuItem.itemId == R.id.menu_filter) CallbackDispatcher(1, this).onMenuItemClick(menuItem)
            else setupSearchItemClickListeners(menuItem)
            // Every menu click is reported as handled.
            true
        }

        viewModel.staff.observe(viewLifecycleOwner) { staff ->
            adapter.submitList(staff) { listState.value = Resource.Success(staff) }
        }
        // Once the list shows: the empty view when it has no one.
        listState.observe(viewLifecycleOwner, LiveDataObserver2(12, this))
        // The chosen filter loads the list again and marks the filter item.
        viewModel.selectedStaffFilter.observe(viewLifecycleOwner, ObserverDispatcher(11, this))

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }

        viewModel.isSearchVisible.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }

        viewModel.sectionInfo.observe(viewLifecycleOwner, UiEventObserver(10, this))

    }

    /**
     * Acts as a toggle. With an empty query, it attaches the listener to the item's SearchView,
     * and menuItem must then be non-null. Otherwise, for example with query "ann", it resets query
     * to "", runs a search for "", and collapses the item.
     */
    private fun setupSearchItemClickListeners(menuItem: MenuItem? = null) {
        if (query.isEmpty()) {
            searchView = (menuItem!!.actionView as? SearchView)?.apply {
                // An unlimited maximum width lets the expanded search fill the toolbar.
                maxWidth = Int.MAX_VALUE
            }
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    this@StaffFragment.query = query.orEmpty()
                    searchStaff()
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // A search runs only when the text actually differs from query; if collapsing
                    // after the reset reports an empty text, it matches "" and no second search
                    // starts.
                    if (this@StaffFragment.query != newText) {
                        this@StaffFragment.query = newText
                        searchStaff()
                    }
                    return false
                }
            })
            searchItem = menuItem
        } else {
            query = ""
            searchStaff()
            searchItem.collapseActionView()
        }
    }

    /**
     * Cancelling the previous job means only the latest query's search stays running; the job is
     * also cancelled with the view's lifecycle.
     */
    private fun searchStaff() {
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.search(query)
        }
    }

    /**
     * Returns false after collapsing an expanded search and true otherwise. The isInitialized
     * check guards against reading searchItem before the search item has ever been set up.
     */
    override fun onBackPressed(): Boolean {
        return if (searchView != null && this::searchItem.isInitialized && searchItem.isActionViewExpanded) {
            searchItem.collapseActionView()
            false
        } else {
            true
        }
    }

}
