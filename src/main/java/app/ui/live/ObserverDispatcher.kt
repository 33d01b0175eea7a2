/*
 * Uses one Observer class for many screens. onChanged casts target and value to the types its
 * branch expects, then updates that screen's view model, adapter or toolbar. Kinds 0 to 10 each
 * have their own branch, and every other value falls through to the staff branch. If a kind is
 * paired with the wrong target or value type, the first cast throws ClassCastException.
 */
package app.ui.live

import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.georgetownsc.R
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.staff.ui.StaffFragment
import app.utils.ContextUtils.getThemeColor as themeColor
import app.utils.ContextUtils.showSnackbar
import sections.ClassInfo
import menu.FeedItem
import app.organization.model.SectionType
import app.chat.models.MessageThread
import messaging.MessageThreadSource
import sectionsmenu.SectionsState
import app.model2.NamedEntity
import app.state.DataState
import app.common.Resource

// Observer shared by several screens; kind selects the screen that target belongs to.
class ObserverDispatcher(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as LiveFeedFragment
                // The value is the selected FeedItem, or null when no filter is chosen.
                val filter = value as FeedItem?
                val feedSource = fragment.viewModel.feedSource
                val filterId = filter?.id
                // filterId is written only when it changes, but refresh runs on every emission. So
                // posting the same filter again still reloads the feed.
                if (filterId != feedSource.filterId) {
                    feedSource.filterId = filterId
                }
                feedSource.refresh()
                // The filter button is looked up inside the toolbar's first child. When it is
                // found, it gets a circular primary-colored background.
                val filterView = fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.live_feed_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Drawable alpha runs from 0 to 255. An active filter shows the circle fully
                    // opaque at 255, while no filter leaves it faint at 25.
                    filterView.background.alpha = if (filter == null) 25 else 255
                }
                val icon = fragment.binding.toolbar.menu.findItem(R.id.live_feed_filter).icon
                if (icon != null) {
                    val context = fragment.requireContext()
                    // The icon tint is the inverse of the background: colorPrimary over the faint
                    // circle, colorOnPrimary over the solid one.
                    icon.setTint(
                        themeColor(
                            context,
                            if (filter == null) R.attr.colorPrimary else R.attr.colorOnPrimary
                        )
                    )
                }
            }
            1 -> {
                val activity = target as MainActivity
                // The value must be a non-null Boolean. postValue delivers it to visible later, on
                // the main thread.
                val isVisible = value as Boolean
                if (isVisible) {
                    activity.getViewModel().visible.postValue(true)
                } else {
                    activity.getViewModel().visible.postValue(false)
                }
            }
            2 -> {
                val fragment = target as SectionsMenuFragment
                // A null state is ignored and the adapter keeps its current list.
                val state = value as SectionsState?
                if (state != null) {
                    // When showFormsV2 is false, FORMS_V2 sections are dropped. For example,
                    // [NEWS, FORMS_V2] becomes [NEWS].
                    val items = if (state.showFormsV2) {
                        state.menu.items
                    } else {
                        state.menu.items.filter { it.type != SectionType.FORMS_V2 }
                    }
                    val menuItems = items.toMutableList()
                    // Each form is appended after the sections as a FORMS_V2_DETAIL entry. Its id
                    // is converted with toLong, and it uses the icon name "forms_v2" when
                    // formWhiteIcon is null.
                    state.forms?.forEach { form ->
                        menuItems.add(
                            ClassInfo(
                                id = form.id.toLong(),
                                name = form.name.toString(),
                                icon = form.formWhiteIcon ?: "forms_v2",
                                type = SectionType.FORMS_V2_DETAIL
                            )
                        )
                    }
                    fragment.adapter.submitList(menuItems)
                }
            }
            3 -> {
                val fragment = target as SubmitAssignmentFragment
                // The value goes straight to submitList, and the cast allows a null list.
                fragment.adapter.submitList(value as List<Nothing>?)
            }
            4 -> {
                val fragment = target as ViewAssignmentFragment
                val event = value as DataState<Boolean>?
                if (event != null) {
                    // Only a true result shows the error snackbar and re-enables the buttons. A
                    // null or false result changes nothing.
                    val isError = event.getContentIfNotHandled()
                    if (isError != null && isError) {
                        val root = fragment.binding.root
                        val message = fragment.getString(R.string.error_banner_content)
                        showSnackbar(root, message, true)
                        val actions = fragment.binding.content.actions
                        // Submit and cancel are enabled again so that both actions can be used
                        // after the error.
                        actions.submitButton.isEnabled = true
                        actions.cancelButton.isEnabled = true
                    }
                }
            }
            5 -> {
                val fragment = target as TermsOfUseFragment
                // The value is ignored. Any emission hides the screen, stores the acceptance flag
                // in preferences and then marks the terms as accepted in the auth state.
                fragment.binding.root.visibility = View.GONE
                val viewModel = fragment.viewModel
                viewModel.preferences.putBoolean("accept_terms_of_use", true)
                viewModel.authState.setTermsAccepted(true)
            }
            6 -> {
                val fragment = target as DiningFragment
                val resource = value as Resource<*>?
                fragment.binding.setState(resource)
                // A null resource also passes this check, because null is not Resource.Loading. So
                // success, error and null all select an item.
                if (resource !is Resource.Loading) {
                    val items = fragment.diningAdapter.currentList
                    if (!items.isNullOrEmpty()) {
                        val viewModel = fragment.viewModel
                        // The first dining item becomes the selection only when the adapter's list
                        // is non-empty, which keeps first() from failing.
                        val firstItem = fragment.diningAdapter.currentList?.first()
                        (viewModel.selectedItem as MutableLiveData<Any?>).setValue(firstItem)
                    }
                }
            }
            7 -> {
                val fragment = target as EventsFragment
                // The first element of the pair says whether the calendar is shown, and the second
                // says whether to animate the change.
                val toggle = value as Pair<*, *>
                if (toggle.second as Boolean) {
                    // The transition has to begin before the visibility change further down so
                    // that the change is animated.
                    TransitionManager.beginDelayedTransition(fragment.binding.contentLayout)
                }
                val isCalendarShown = toggle.first as Boolean
                val calendarView = fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_calendar)
                if (calendarView != null) {
                    calendarView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                }
                val background = fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_calendar)?.background
                if (background != null) {
                    // This uses the same alpha rule as the filter buttons: 25 when the calendar is
                    // hidden, 255 when it is shown.
                    background.alpha = if (!isCalendarShown) 25 else 255
                }
                // The second menu item is chosen by position, so the menu's item order decides
                // which icon is tinted.
                val icon = fragment.binding.toolbar.menu.getItem(1).icon
                if (icon != null) {
                    val context = fragment.requireContext()
                    icon.setTint(
                        themeColor(
                            context,
                            if (!isCalendarShown) R.attr.colorPrimary else R.attr.colorOnPrimary
                        )
                    )
                }
                fragment.binding.calendarView.visibility = if (isCalendarShown) View.VISIBLE else View.GONE
            }
            8 -> {
                val fragment = target as FormsFragment
                // INVISIBLE hides the submit button but keeps its space in the layout. The value
                // is ignored.
                fragment.bSubmit.visibility = View.INVISIBLE
                fragment.showLoading(true)
            }
            9 -> {
                // The target here is the combining LiveData itself, not a fragment.
                val liveData = target as MessageThreadSource.CombinedThreadLiveData
                val thread = value as MessageThread?
                liveData.thread = thread
                val items = liveData.items
                // The thread is always stored, but a pair is emitted only once items exist. Until
                // then, the stored thread waits to be combined.
                if (items != null) {
                    liveData.setValue(Pair(thread, items))
                }
            }
            10 -> {
                val fragment = target as NewsFragment
                val classInfo = value as ClassInfo
                // Only NEWS sections act here. The section's filters become the feed items, and
                // then the filter is cleared with null.
                if (classInfo.type == SectionType.NEWS) {
                    val viewModel = fragment.viewModel
                    viewModel.feedItems.setValue(classInfo.filters)
                    fragment.viewModel.applyFilter(null)
                }
            }
            else -> {
                // This branch receives every kind outside 0 to 10.
                val fragment = target as StaffFragment
                val filter = value as NamedEntity?
                val staffLoading = fragment.staffViewModel.isLoading.value
                // The filter is applied only after the staff list has loaded (not loading). The
                // toolbar is still restyled either way.
                if (staffLoading == false) {
                    fragment.staffViewModel.applyFilter(filter)
                }
                // The toolbar is styled with the same circle, alpha and tint rules as the live
                // feed filter.
                val filterView = fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    filterView.background.alpha = if (filter == null) 25 else 255
                }
                val icon = fragment.binding.toolbar.menu.findItem(R.id.menu_filter).icon
                if (icon != null) {
                    val context = fragment.requireContext()
                    icon.setTint(
                        themeColor(
                            context,
                            if (filter == null) R.attr.colorPrimary else R.attr.colorOnPrimary
                        )
                    )
                }
            }
        }
    }
}
