/*
 * Handles activity results and toolbar clicks for three other screens, with index choosing the
 * result branch and target cast to the matching screen type. Index 0 rechecks notification state
 * for CombinedFeedFragment. Index 1 passes a chosen file's write descriptor to an attachment
 * download for MessagesThreadAttachmentsFragment. Any other index reacts to a Boolean grant in
 * SettingsFragment. The menu listener always treats target as EventsFragment and either opens the
 * filters sheet or toggles the calendar. Casts are unchecked, so each index must be paired with
 * its screen.
 */
package app.ui.observers

import android.app.Activity
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import app.chat2.AttachmentsListener
import app.model2.EntityFactory
import app.ui.settings.SettingsBindingBase
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.chat.ui.MessagesThreadAttachmentsFragment
import com.branelor.georgetownsc.R
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.settings.ui.SettingsFragment
import eventsfilter.FilterClearedHandler
import eventsfilter.FilterSelectedHandler
import menu.FeedItem
import homebinding.CombinedFeedBinding
import app.utils.BooleanUtils
import app.utils.ContextUtils

// index selects which screen's result callback this instance serves
class ResultHandler(val index: Int, val target: Any) : ActivityResultCallback<Any?>, Toolbar.OnMenuItemClickListener {
    override fun onActivityResult(result: Any?) {
        when (index) {
            0 -> {
                val fragment = target as CombinedFeedFragment
                // The activity result is cast but never read. The branch checks the current
                // notification state instead, so the layout hides whenever notifications are
                // enabled, whatever the result code.
                val activityResult = result as ActivityResult?
                val context = fragment.requireActivity().applicationContext
                val notificationManager = NotificationManagerCompat.from(context)
                if (ContextUtils.areNotificationsEnabled(notificationManager)) {
                    (fragment.binding as CombinedFeedBinding).enableNotificationLayout.visibility = View.GONE
                    fragment.sharedMenuViewModel.showGroupsMenu()
                }
            }
            1 -> {
                val fragment = target as MessagesThreadAttachmentsFragment
                val activityResult = result as ActivityResult?
                if (activityResult?.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val fileUri = data.data
                        val parcelFileDescriptor: ParcelFileDescriptor?
                        if (fileUri != null) {
                            // The URI is opened for writing, and the descriptor is passed with
                            // selectedItemId to the cache download. It is not closed here.
                            parcelFileDescriptor =
                                fragment.requireContext().contentResolver.openFileDescriptor(
                                    fileUri,
                                    "w"
                                )
                            fragment.attachmentCache.download(
                                fragment.selectedItemId,
                                parcelFileDescriptor,
                                AttachmentsListener(fragment)
                            )
                        }
                    }
                } else fragment.attachmentsAdapter.removeItem(fragment.selectedItemId)
            }
            else -> {
                val fragment = target as SettingsFragment
                if (result as Boolean) {
                    // The possibly null size goes through orZero. The resulting count both picks
                    // the plural form and fills its format argument, so 3 selected groups gives
                    // quantity 3 with 3 in the text.
                    val groupCount = BooleanUtils.orZero(fragment.settingsViewModel.selectedPushGroups.value?.size)
                    (fragment.binding as SettingsBindingBase).pushGroupsCount.text =
                        fragment.resources.getQuantityString(
                            R.plurals.group_count,
                            groupCount,
                            groupCount
                        )
                    // The dialog opens only when result is true, and only after the count label
                    // has been refreshed.
                    fragment.openPushGroupsDialog()
                }
            }
        }
    }

    /**
     * target must be an EventsFragment, and every item id returns true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        target as EventsFragment
        when (item.itemId) {
            R.id.events_filter -> {
                with(target.eventsViewModel) {
                    // -1 is passed when no filter is selected.
                    val selectedItemId = this.selectedFilter.value?.id ?: -1L
                    // Each FeedItem becomes an entity built from its name and id. A missing
                    // filters list gives an empty array, so the sheet still opens.
                    val items = this.filters.value?.map { feedItem: FeedItem ->
                        EntityFactory.create(
                            feedItem.name,
                            feedItem.id
                        )
                    }?.toTypedArray() ?: emptyArray()
                    val fragmentManager = target.parentFragmentManager
                    // The handlers are set on the dialog instance, while the filters and the
                    // selected id travel in the arguments bundle under the keys filters and
                    // selected_filter_id.
                    FiltersBottomSheetDialog().apply {
                        onFilterSelected = FilterSelectedHandler(target)
                        onNoFilterSelected = FilterClearedHandler(target)
                        arguments = Bundle().apply {
                            putSerializable("filters", items)
                            putLong("selected_filter_id", selectedItemId)
                        }
                        show(fragmentManager, "FiltersBottomSheetDialog")
                    }
                }
            }
            R.id.menu_calendar -> {
                // The new pair always carries true as its second element.
                with(target.eventsViewModel) {
                    // Flips the first element of the current calendar state. When there is no
                    // state yet, calendarVisibility receives null.
                    this.calendarVisibility.setValue(this.calendarState.value?.let { currentState ->
                        Pair((currentState.first as Boolean).not(), true)
                    })
                }
            }
        }
        return true
    }
}
