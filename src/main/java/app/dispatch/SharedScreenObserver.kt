/*
 * Implements one observer whose onChanged routes each delivered value by the integer a. Each case
 * casts b to one screen, adapter, channel or dialog, and casts the value to the type that case
 * expects. Most cases pass a list to an adapter's submitList. Others scroll to the top, fill view
 * models, rebuild event tabs, move the title constraint, show or dismiss snackbars, post a
 * fragment result, build share text, or run selection callbacks and close a dialog. The caller
 * must pair a with a matching b and value type, or the cast throws ClassCastException.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.Observer
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.paging.PagedList
import androidx.recyclerview.widget.PagerSnapHelper
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.georgetownsc.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import sections.ClassInfo
import sections.FeedType
import event.EventItem
import feed.model.CombinedFeeds as CombinedFeedResult
import com.bumptech.glide.RequestManager as GlideRequests
import home.CombinedFeedAdapter
import home.EventsAdapter
import home.EventsScrollListener
import lists.DiningItemList
import livefeed.LiveFeedItem
import adapters.RecipientsAdapter
import app.model2.NamedEntity as SelectionItem
import kotlinx.coroutines.channels.SendChannel
import app.common.Resource
import app.utils.ContextUtils

/**
 * Shared observer that routes each change to the screen selected by [a], with [b] as that screen.
 */
class SharedScreenObserver(@JvmField val a: Int, @JvmField val b: Any?) : Observer<Any?> {
	/**
	 * The generic casts below check only the raw class at runtime, so element types inside a list
	 * or resource are not verified here.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun onChanged(obj: Any?) {
		// Values 0 to 14 each have a case; any other value of a falls to the selection-dialog case
		// at the end.
		when (a) {
			0 -> {
				val sink = b as SendChannel<Any?>
				// trySend never suspends; if the channel is full or closed the value is dropped,
				// because the returned result is ignored.
				sink.trySend(obj)
			}
			1 -> {
				val fragment = b as ClassesMenuFragment
				val items = obj as List<Nothing>
				fragment.adapter.submitList(items)
			}
			2 -> {
				val fragment = b as CombinedFeedFragment
				val items = obj as DiningItemList
				fragment.adapter.submitList(items)
				// The list scrolls back to its first item after each new submission; the live feed
				// case below does the same.
				fragment.binding.rvFeed.smoothScrollToPosition(0)
			}
			3 -> {
				val fragment = b as HomeFragment
				val resource = obj as Resource<CombinedFeedResult>
				fragment.binding.setResource(resource)
				// The refresh spinner stops on every delivery, even while the resource is still
				// sending.
				fragment.binding.swipeRefresh.setRefreshing(false)
				// A SendingState only updates the binding; every other state reads data and fills
				// the screen.
				if (resource !is Resource.SendingState) {
					val data = resource.data as CombinedFeedResult
					if (data.banner.imageUrl.isNotEmpty()) {
						(Glide.with(fragment) as GlideRequests).load(data.banner.imageUrl)
							.centerInside()
							.dontAnimate()
							.into(fragment.binding.ivBanner)
					}
					val feedViewModel = fragment.homeViewModel
					// combinedFeed is set even when the list is null or empty, but the adapter is
					// replaced only for a non-empty list, so an empty delivery leaves the previous
					// adapter shown.
					feedViewModel.combinedFeed.setValue(data.combinedList)
					if (!data.combinedList.isNullOrEmpty()) {
						val combinedList = data.combinedList
						fragment.combinedFeedAdapter = CombinedFeedAdapter(fragment.homeViewModel, combinedList)
						val feedView = fragment.binding.rvCombinedFeed
						feedView.setAdapter(fragment.combinedFeedAdapter)
					}
					val eventsViewModel = fragment.homeViewModel
					val eventsList = data.eventsList
					// Null when no feature list is known yet
					val hasEvents = eventsViewModel.networkStatus.value?.sections?.any { it.type == FeedType.EVENTS }
					// hasEvents is true if any section has type EVENTS, false if sections exist
					// but none match, and null when networkStatus or its sections are null.
					eventsViewModel.isEventsEnabled.setValue(hasEvents)
					eventsViewModel.events.setValue(eventsList)
					if (!data.eventsList.isNullOrEmpty()) {
						val eventsAdapter = EventsAdapter(fragment.homeViewModel, data.eventsList)
						fragment.binding.rvCombinedFeedEvents.setAdapter(eventsAdapter)
						val size = data.eventsList.size
						// Clearing the tabs first keeps the tab count equal to the event count,
						// for example 3 events give exactly 3 tabs on every delivery.
						fragment.binding.tlEvents.removeAllTabs()
						// The layout's first child holds the tab views in order, so index i below
						// addresses the tab just added.
						val slidingTabIndicator = fragment.binding.tlEvents.getChildAt(0) as LinearLayout
						// One non-clickable indicator tab per event
						for (index in 0 until size) {
							val tabLayout = fragment.binding.tlEvents
							tabLayout.addTab(fragment.binding.tlEvents.newTab().setIcon(R.drawable.home_events_tab_selector))
							slidingTabIndicator.getChildAt(index).setEnabled(false)
						}
						val snapHelper = PagerSnapHelper()
						val eventsView = fragment.binding.rvCombinedFeedEvents
						// PagerSnapHelper.attachToRecyclerView throws IllegalStateException if a
						// fling listener is already set, so the listener from an earlier delivery
						// is removed first.
						eventsView.setOnFlingListener(null)
						// The scroll listeners of earlier deliveries and their helpers go too.
						eventsView.clearOnScrollListeners()
						snapHelper.attachToRecyclerView(eventsView)
						eventsView.addOnScrollListener(EventsScrollListener(snapHelper, fragment))
					}
					if (!data.diningItems.isNullOrEmpty()) {
						val diningViewModel = fragment.homeViewModel
						// Only the first dining item is shown; postValue hands it to the main
						// thread instead of setting it at once.
						diningViewModel.diningItem.postValue(data.diningItems.first())
					} else {
						fragment.binding.clDining.setVisibility(View.GONE)
					}
				}
			}
			4 -> {
				val fragment = b as LiveFeedFragment
				val items = obj as PagedList<LiveFeedItem>
				fragment.adapter.submitList(items)
				fragment.binding.rvLiveFeed.smoothScrollToPosition(0)
			}
			5 -> {
				val activity = b as MainActivity
				val singleFeature = obj as Boolean
				// When true, the title's start constraint is dropped and its end is pinned to the
				// parent's end.
				if (singleFeature) {
					// Side 6 is START, side 7 is END
					val constraintSet = ConstraintSet()
					constraintSet.clone(activity.binding.clMain)
					constraintSet.clear(activity.binding.tvTitle.getId(), 6)
					constraintSet.connect(activity.binding.tvTitle.getId(), 7, activity.binding.clMain.getId(), 7, 46)
					constraintSet.applyTo(activity.binding.clMain)
				} else {
					val titleView = activity.binding.tvTitle
				}
			}
			6 -> {
				val fragment = b as SubmitAssignmentFragment
				val messageRes = obj as Int
				ContextUtils.showSnackbar(fragment.binding.root, messageRes, true)
			}
			7 -> {
				val fragment = b as ViewAssignmentFragment
				val state = obj as Boolean?
				if (state != null) {
					ContextUtils.dismissSnackbar(fragment.binding.root)
				}
			}
			8 -> {
				val fragment = b as MessagesThreadFragment
				val chatCreated = obj as Boolean?
				val bundle = bundleOf("new_chat_created" to chatCreated)
				fragment.setFragmentResult("messages_list_fragment_key", bundle)
			}
			9 -> {
				val adapter = b as RecipientsAdapter
				val members = obj as List<Nothing>
				adapter.submitList(members)
			}
			10 -> {
				val fragment = b as AthleticsFragment
				val classInfo = obj as ClassInfo
				// Only ATHLETICS info is used: its filters replace the current ones, and then the
				// selection is reset to empty.
				if (classInfo.type == FeedType.ATHLETICS) {
					val viewModel = fragment.viewModel
					val filters = classInfo.filters
					viewModel.filters.setValue(filters)
					fragment.viewModel.updateSelection(emptyList())
				}
			}
			11 -> {
				val fragment = b as EventsFragment
				val eventItem = obj as EventItem
				val ctx = fragment.requireContext()
				// The share text is built as: the start, with " -> " and the end only if they
				// differ; a newline; location and notes lines only if non-empty; the all-day
				// string or the time; and " | " plus the organizer if present. For example, equal
				// start and end "S", location "L", no notes, time "T" and organizer "O" give
				// "S\nL\nT | O".
				val shareText = StringBuilder().apply {
					append(eventItem.startText)
					if (eventItem.startText != eventItem.endText) {
						append(" -> ").append(eventItem.endText)
					}
					appendLine()
					if (eventItem.location.isNotEmpty()) {
						appendLine(eventItem.location)
					}
					if (eventItem.notes.isNotEmpty()) {
						appendLine(eventItem.notes)
					}
					if (eventItem.isAllDay) {
						append(fragment.getString(R.string.all_day))
					} else {
						append(eventItem.timeText)
					}
					if (eventItem.organizer.isNotEmpty()) {
						append(" | ").append(eventItem.organizer)
					}
				}.toString()
				ContextUtils.shareText(ctx, shareText)
			}
			12 -> {
				val fragment = b as FormsV2ListFragment
				val items = obj as DiningItemList
				// The forms, graded-assessment and class-info cases below only hand the list to
				// their adapter.
				fragment.adapter.submitList(items)
			}
			13 -> {
				val fragment = b as GradedAssessmentFragment
				val questions = obj as List<Nothing>
				fragment.adapter.submitList(questions)
			}
			14 -> {
				val fragment = b as ClassInfoFragment
				val items = obj as List<Nothing>
				fragment.adapter.submitList(items)
			}
			else -> {
				val selectionBottomSheetDialog = b as SelectionBottomSheetDialog<SelectionItem>
				val selected = obj as List<SelectionItem>
				// The single-selection callback receives the first item only when the list is
				// non-empty; an empty list runs the no-filter callback instead, and either
				// callback may be null.
				if (selected.isNotEmpty()) {
					val single = selectionBottomSheetDialog.onSingleSelection
					single?.invoke(selected.first())
				} else {
					val noFilter = selectionBottomSheetDialog.onNoFilterSelected
					if (noFilter != null) {
						noFilter.invoke()
					}
				}
				// The selection is copied into a new list, so the multi-selection callback does
				// not receive the delivered list object.
				val selectedItems = ArrayList<SelectionItem>(selected.size)
				val selectedIterator = selected.iterator()
				while (selectedIterator.hasNext()) {
					val item = selectedIterator.next()
					selectedItems.add(item)
				}
				selectionBottomSheetDialog.onMultiSelection?.invoke(selectedItems)
				val onSelectionChanged = selectionBottomSheetDialog.onSelectionChanged
				val initialItems = selectionBottomSheetDialog.initSelectedItems.toList()
				val initialSelection = ArrayList<SelectionItem>(initialItems.size)
				for (item in initialItems) {
					initialSelection.add(item)
				}
				// onSelectionChanged is called every time, with the dialog's initial selection
				// first and the current selection second.
				onSelectionChanged.invoke(initialSelection, selectedItems)
				// When no save is running the dialog closes at once; otherwise it stays open with
				// the done button locked and showing progress.
				if (!(selectionBottomSheetDialog.viewModel.isSaving.value as Boolean)) {
					selectionBottomSheetDialog.dismiss()
				} else {
					val doneButton = selectionBottomSheetDialog.doneBinding.btnDone
					doneButton.setClickable(false)
					doneButton.setEnabled(false)
					val context = selectionBottomSheetDialog.requireContext()
					// The spinner takes the theme's colorPrimary, so it matches the current theme.
					val color = ContextUtils.getThemeColor(context, R.attr.colorPrimary)
					val spec = CircularProgressIndicatorSpec(
						doneButton.getContext(),
						null,
						0,
						R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall
					)
					spec.indicatorColors = intArrayOf(color)
					// The indeterminate circular drawable replaces the button icon, and the button
					// text switches to the saving string.
					val drawable = IndeterminateDrawable.createCircularDrawable(doneButton.getContext(), spec)
					doneButton.setIcon(drawable)
					doneButton.setText(selectionBottomSheetDialog.requireContext().getString(R.string.saving))
				}
			}
		}
	}
}
