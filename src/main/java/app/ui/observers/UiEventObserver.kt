/*
 * One Observer serves the LiveData of several screens. The selector fixed at construction picks a
 * branch, and that branch casts both target and value to the types it expects. A selector that
 * does not match its target or value type throws ClassCastException on the first update. Selectors
 * 0 to 9 each have their own branch, and any other number is handled as the staff screen. Each
 * branch only updates views or starts navigation or activities on its target.
 */
package app.ui.observers

import android.content.Intent
import android.provider.CalendarContract
import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import app.badge.Badge
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.staff.ui.StaffFragment
import app.state.DataState
import common.ErrorReporter
import app.common.Resource
import events.CalendarEvent
import app.utils.hideKeyboard
import lists.DiningItemList
import org.jsoup.Jsoup
import sections.ClassInfo
import sections.FeedType
import sections.NetworkStatus
import app.coreui.NavEvent
import app.utils.BooleanUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Observer shared by several screens; [selector] picks which screen's update runs on [target].
 */
class UiEventObserver(val selector: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> {
                val target = target as CombinedFeedFragment
                val resource = value as Resource<*>

                // Updates in the sending state are ignored, so the error view keeps its last
                // visibility until another resource state arrives. It shows only over an empty list.
                if (resource !is Resource.SendingState) {
                    target.binding.error.visibility =
                        if (target.adapter.currentList?.isNotEmpty() == true) View.GONE else View.VISIBLE
                }
            }

            // The live feed shows its stories row only when the adapter holds items. It then jumps
            // to the selected story, or scrolls back to the top.
            1 -> {
                val target = target as LiveFeedFragment
                val resource = value as Resource<*>

                if (resource !is Resource.SendingState) {
                    if (target.adapter.currentList?.isNotEmpty() == true) {
                        target.binding.liveFeedStoriesView.visibility = View.VISIBLE

                        val storyId = target.viewModel.sendStoryId.value?.id
                        // indexOfFirst gives -1 when no story matches the sent id, and the safe
                        // call gives null when there is no list. For example, with ids [a, b, c]
                        // and selected b, the index is 1, and the view jumps there without
                        // animation. Both -1 and null lead to a smooth scroll to position 0.
                        val indexOfSelectedStory = target.adapter.currentList?.indexOfFirst { it.id == storyId }
                        indexOfSelectedStory.let {
                            if (it != null && it >= 0) target.binding.liveFeedStoriesView.scrollToPosition(it) else target.binding.liveFeedStoriesView.smoothScrollToPosition(
                                0
                            )
                        }
                    } else {
                        target.binding.liveFeedStoriesView.visibility = View.GONE
                    }
                    target.binding.errorContainer.visibility =
                        if (target.adapter.currentList?.isNotEmpty() == true) View.GONE else View.VISIBLE
                }
            }

            2 -> {
                val target = target as MainActivity
                val badge = value as Badge

                // Both conditions must hold: BooleanUtils.isPositive must accept the count, and
                // showSocialsBadge must be exactly true. A null flag hides the badge.
                val isVisible = BooleanUtils.isPositive(badge.count) && target.getViewModel().showSocialsBadge.value == true
                target.binding.roomsMenuBadgeView.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }

            3 -> {
                val target = target as SectionsMenuFragment
                val value = value as NetworkStatus
                // The "FORMS SECTION" entries are filtered out unless the "school_has_forms_data"
                // preference is true. A missing key reads as false.
                target.adapter.submitList(
                    if (target.viewModel.sharedPref.preferences.getBoolean("school_has_forms_data", false)) value.sections else
                        value.sections.filter { classInfo: ClassInfo ->
                            classInfo.sectionName != "FORMS SECTION"
                        }
                )
            }

            4 -> {
                val target = target as SubmitAssignmentFragment
                // Any non-null value, true or false, hides the keyboard. Null does nothing.
                val value = value as Boolean?
                value?.let { target.binding.root.hideKeyboard(null) }
            }

            5 -> {
                val target = target as ViewAssignmentFragment
                @Suppress("UNCHECKED_CAST")
                val value = value as List<Nothing>
                target.adapter.submitList(value)
            }

            6 -> {
                val target = target as TermsOfUseFragment
                val string = value as String
                // The terms arrive as an HTML string, which is parsed so it can be changed before
                // display.
                val html = Jsoup.parse(string)
                // Limit the page width so the document fits inside the web view
                html.head().select("style").forEach { it.append("body{max-width:95%}") }
                // Removing these class names from the body stops any stylesheet rules keyed on
                // them from applying to it.
                html.body().removeClass("c20")
                html.body().removeClass("c22")
                // The page is Base64-encoded to match the "base64" encoding passed to loadData.
                // toByteArray uses UTF-8, which matches the declared charset.
                val encoded: String =
                    Base64.encodeToString(
                        html.html().toByteArray(),
                        Base64.NO_PADDING
                    )
                target.binding.termsOfUseWebView.loadData(
                    encoded,
                    "text/html; charset=utf-8",
                    "base64"
                )
            }

            7 -> {
                val target = target as BaseFragmentVM<*>
                (value as DataState<*>?)?.let {
                    // A null event, or any type other than the two handled, falls through to the
                    // empty branch and does nothing.
                    val event = it.getContentIfNotHandled() as NavEvent?
                    when (event) {
                        is NavEvent.NavigateUp -> target.findNavController().navigateUp()
                        is NavEvent.To -> {
                            val navController = target.findNavController()

                            // The action is looked up on the current destination first. If the
                            // action is missing, there is no destination id, and orZero turns it
                            // into 0.
                            val destinationId =
                                BooleanUtils.orZero(
                                    navController.currentDestination?.getAction(
                                        event.directions.actionId
                                    )?.destinationId
                                )

                            // Navigating with an action the current destination lacks would throw
                            // IllegalArgumentException. Such cases are reported instead of
                            // navigated.
                            if (BooleanUtils.isPositive(destinationId)) {
                                navController.navigate(
                                    event.directions.actionId,
                                    event.directions.arguments,
                                    null,
                                    FragmentNavigator.Extras.Builder().build()
                                )
                            } else {
                                ErrorReporter.report(null, "Action: ${event.directions.actionId} not found")
                            }
                        }
                        else -> {}
                    }
                }
            }

            8 -> {
                val target = target as DiningFragment
                val value = value as DiningItemList
                // The refresh spinner stops once data arrives, even if the list is empty.
                target.diningAdapter.submitList(value)
                target.binding.swipeRefreshLayout.isRefreshing = false

                // Only a non-empty list scrolls back to the top and re-expands the toolbar.
                if (target.diningAdapter.currentList?.isNotEmpty() == true) {
                    target.binding.diningList.smoothScrollToPosition(0)
                    target.binding.collapsingToolbar.setExpanded(true)
                }
            }

            9 -> {
                val target = target as EventsFragment
                val event = value as CalendarEvent
                // An insert intent with the calendar event item type opens the calendar app's
                // new-event screen, prefilled from the extras below.
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = "vnd.android.cursor.item/event"

                    if (event.title.isNotEmpty()) putExtra(CalendarContract.Events.TITLE, event.title)

                    if (event.location.isNotEmpty()) putExtra(
                        CalendarContract.Events.EVENT_LOCATION,
                        event.location
                    )

                    if (event.description.isNotEmpty()) putExtra(CalendarContract.Events.DESCRIPTION, event.description)

                    // The all-day flag is always sent, unlike the optional text fields.
                    putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay)

                    // Start and end strings must match "yyyy-MM-dd HH:mm:ss" and are read in the
                    // device's default time zone. A mismatch makes parse throw ParseException.
                    // An empty start or end is left out, like the fields above.
                    val f: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                    if (event.startDate.isNotEmpty()) putExtra(
                        CalendarContract.EXTRA_EVENT_BEGIN_TIME, f.parse(event.startDate)?.time
                    )
                    if (event.endDate.isNotEmpty()) putExtra(
                        CalendarContract.EXTRA_EVENT_END_TIME, f.parse(event.endDate)?.time
                    )

                    // Every inserted event is marked private and busy, whatever the source event
                    // says.
                    putExtra(
                        CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE
                    )

                    putExtra(
                        CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY
                    )
                }
                target.startActivity(intent)
            }

            else -> {
                // Only class info of type STAFF changes anything here. Other feed types are
                // ignored.
                val target = target as StaffFragment
                val value = value as ClassInfo
                val staffData = value.takeIf { it.type == FeedType.STAFF }
                staffData?.let { it ->
                    val staffViewModel = target.staffViewModel
                    val filterList = it.filters
                    // Each filter becomes a factory-made item built from its name and id. The list
                    // keeps the filters' order.
                    staffViewModel.staffFilters.value = filterList.map { filter ->
                        staffViewModel.factory.create(filter.name, filter.id)
                    }
                    // The selection is cleared after the filter list is replaced, so no filter
                    // from the old list stays selected.
                    staffViewModel.selectedStaffFilter.value = null
                }
            }
        }
    }
}
