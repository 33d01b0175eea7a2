/*
 * Routes three kinds of callbacks through one object: a success result, a Firebase deferred
 * analytics provider, and toolbar menu clicks. Each callback casts target to the type its branch
 * needs, so a kind paired with the wrong target throws ClassCastException at that cast. onSuccess
 * and onMenuItemClick branch on kind. handle always wires Crashlytics analytics into the proxy.
 * onMenuItemClick sends kind 3 to a dining filter dialog and every other kind to staff search and
 * option selection.
 */
package app.main.activity

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.georgetownsc.R
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsAnalyticsListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback holder: [kind] selects which body runs against [target].
class CallbackDispatcher(
    val kind: Int,
    val target: Any
) : OnSuccessListener<Any?>,
    Toolbar.OnMenuItemClickListener,
    Deferred.DeferredHandler<AnalyticsConnector> {

    /**
     * Kind 0 registers the token with the repository. It throws ClassCastException if o is not a
     * String.
     */
    override fun onSuccess(o: Any?) {
        // Any kind other than 0 leaves the result unused and does nothing.
        when (kind) {
            0 -> {
                val viewModel = target as MainActivityViewModel
                val token = o as String
                val repository = viewModel.schoolAppRepository
                // launch returns at once, so onSuccess never waits for the network call;
                // registration runs on the IO dispatcher inside the repository's own scope, and
                // any failure surfaces there rather than to this listener's caller.
                repository.coroutineScope.launch(Dispatchers.IO) {
                    repository.registerToken(token)
                }
            }
        }
    }

    /**
     * This ignores kind, so target must be an AnalyticsDeferredProxy whenever this callback is used.
     */
    override fun handle(obj: Provider<AnalyticsConnector>) {
        val deps = target as AnalyticsDeferredProxy
        val logger = Logger.getLogger()
        logger.d("AnalyticsConnector now available.")
        val connector = obj.get()
        // eventLogger is not used directly; it only becomes the delegate of timedLogger below.
        val eventLogger = CrashlyticsOriginAnalyticsEventLogger(connector)
        // The same listener instance is offered to both origins, and it is given its two event
        // receivers only after registration has succeeded.
        val listener = CrashlyticsAnalyticsListener()
        // Prefer the Crashlytics origin, fall back to the legacy one.
        var handle = connector.registerAnalyticsConnectorListener("clx", listener)
        // A null handle means the connector refused the listener under the "clx" origin.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            // The second attempt uses the "crash" origin; the warning is logged only when this
            // fallback succeeds.
            handle = connector.registerAnalyticsConnectorListener("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        // Non-null here means one of the two origins accepted the listener.
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.")
            val receiver = BreadcrumbAnalyticsEventReceiver()
            // The 500 and MILLISECONDS arguments are the wait limit given to the blocking logger
            // that wraps eventLogger.
            val timedLogger = BlockingAnalyticsEventLogger(eventLogger, 500, TimeUnit.MILLISECONDS)
            // The lock on deps makes the handler copy and all four assignments one step for other
            // code that also synchronizes on deps. Every handler already in deps' list is added to
            // receiver before receiver is published.
            synchronized(deps) {
                for (handler in deps.breadcrumbHandlerList) {
                    receiver.registerBreadcrumbHandler(handler)
                }
                // Breadcrumb events go to receiver and Crashlytics-origin events go to
                // timedLogger.
                listener.setBreadcrumbEventReceiver(receiver)
                listener.setCrashlyticsOriginEventReceiver(timedLogger)
                // These assignments replace whatever breadcrumb source and event logger deps held
                // before.
                deps.breadcrumbSource = receiver
                deps.analyticsEventLogger = timedLogger
            }
        } else {
            // Reached only when both origins returned null; deps keeps its previous breadcrumb
            // source and logger.
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    /**
     * Returns true for every item and kind, so the click counts as handled even when no branch
     * matches the item id.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            3 -> {
                val fragment = target as DiningFragment
                // Any other item id under kind 3 does nothing.
                if (menuItem.itemId == R.id.menu_filter) {
                    // Falls back to -1 when no filter is selected; for example, a selected filter
                    // with id 7 sends 7.
                    val selectedFilter: Long = fragment.viewModel.selectedFilter.value?.id ?: -1
                    val fragmentManager = fragment.parentFragmentManager

                    // A null filter list becomes an empty array; each entry is rebuilt through
                    // filterMapper from its name and id.
                    val filters = fragment.viewModel.filters.value?.map {
                        fragment.viewModel.filterMapper.toFilter(it.name, it.id)
                    }?.toTypedArray() ?: arrayOf()


                    val onFilterSelected: (Long) -> Unit = {
                        fragment.viewModel.selectFilter(it)
                    }
                    // This lambda is wired as onNoFilterSelected and clears the view model's
                    // filter.
                    val onApplyPressed: () -> Unit = {
                        fragment.viewModel.clearFilter()
                    }

                    FiltersBottomSheetDialog().apply {
                        this.onFilterSelected = onFilterSelected
                        this.onNoFilterSelected = onApplyPressed
                        // The filter array and the selected id travel in the dialog's arguments,
                        // while the two callbacks are set as properties on the dialog instance.
                        arguments = Bundle().apply {
                            putSerializable("filters", filters)
                            putLong("selected_filter_id", selectedFilter)
                        }
                    }.show(fragmentManager, "FiltersBottomSheetDialog")

                }
            }
            else -> {
                // Every kind except 3 lands here, kind 0 included, so target must be a
                // StaffFragment.
                val fragment = target as StaffFragment
                when (menuItem.itemId) {
                    R.id.menu_search -> {
                        // The item and its action view are stored on the fragment; the cast throws
                        // if the action view is null or not a SearchView.
                        fragment.searchItem = menuItem
                        fragment.searchView = fragment.searchItem.actionView as SearchView
                        val searchManager =
                            fragment.requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
                        // Links the search view to the searchable configuration of the hosting
                        // activity's component.
                        fragment.searchView?.setSearchableInfo(
                            searchManager.getSearchableInfo(fragment.requireActivity().componentName)
                        )
                        fragment.searchItem.setOnActionExpandListener(
                            object : MenuItem.OnActionExpandListener {
                                override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                                    // Returning true lets the expansion proceed.
                                    return true
                                }

                                // On collapse, search mode is switched off, the selected option is
                                // re-applied when one exists, and the page-changed flag is set
                                // again to its own current value.
                                override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                                    val options = fragment.staffViewModel.selectedOption.value
                                    fragment.staffViewModel.setSearchable(false)
                                    options?.let { o ->
                                        fragment.staffViewModel.setOptionsSelected(o)
                                    }
                                    fragment.staffViewModel.setPageChanged(
                                        fragment.staffViewModel.isPageChanged()
                                    )
                                    // Returning true lets the collapse proceed.
                                    return true
                                }

                            }
                        )
                        fragment.searchView?.setOnQueryTextListener(
                            object : SearchView.OnQueryTextListener {
                                override fun onQueryTextSubmit(query: String?): Boolean {
                                    // Submit and every text change do the same work: they flag a
                                    // page change and push the trimmed text. For example, "  Smith
                                    // " becomes "Smith". A null query only sets the flag.
                                    fragment.staffViewModel.setPageChanged(true)
                                    query?.let { q ->
                                        fragment.staffViewModel.setSearchableText(q.trim())
                                    }
                                    return true
                                }

                                override fun onQueryTextChange(query: String?): Boolean {
                                    fragment.staffViewModel.setPageChanged(true)
                                    query?.let { q ->
                                        fragment.staffViewModel.setSearchableText(q.trim())
                                    }
                                    return true
                                }
                            }
                        )
                    }

                    R.id.menu_filter -> {
                        val fragmentManager = fragment.parentFragmentManager
                        val title =
                            fragment.resources.getString(R.string.staff_filter_title)

                        // A null options list becomes an empty array.
                        val options =
                            (fragment.staffViewModel.options.value ?: emptyList())
                                .toTypedArray()

                        // Falls back to -1L when no option is selected.
                        val optionSelected = fragment.staffViewModel.selectedOption.value?.entityId ?: -1L

                        // toInt keeps only the low 32 bits, so an id outside the Int range arrives
                        // with a different value.
                        val onSelectionChanged: (Long) -> Unit = {
                            fragment.staffViewModel.setOptionSelect(it.toInt())
                        }
                        // Apply commits the pending selection first, then sets the page-changed
                        // flag again to its current value.
                        val onApplyPressed: () -> Unit = {
                            fragment.staffViewModel.onOptionSelected()
                            fragment.staffViewModel.setPageChanged(fragment.staffViewModel.isPageChanged())
                        }

                        SelectionBottomSheetDialog.show(
                            fragmentManager,
                            title,
                            options,
                            optionSelected,
                            onSelectionChanged,
                            onApplyPressed
                        )
                    }
                }
            }
        }

        return true
    }

}
