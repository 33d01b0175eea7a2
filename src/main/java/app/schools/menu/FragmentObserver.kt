/*
 * Routes each LiveData emission to one handler chosen by the integer kind given at construction,
 * so one Observer class serves many screens and view models. Each branch casts target and the
 * value to the types it expects, so a kind paired with the wrong target throws ClassCastException
 * on the first emission. Most branches pass the value on to an adapter, a LiveData, the view model
 * or navigation. Kinds 0 to 13 have their own branches, and every other kind falls to the
 * StreamsFragment branch.
 */
package app.schools.menu

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.lifecycle.Observer
import app.calendar.BaseCalendarViewModel
import app.chat2.MessagesThreadViewModel
import app.submitassignment.LiveDataObserver2
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmissionHistoryFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.georgetownsc.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import app.utils.BooleanUtils
import lists.DiningItemList
import livedata.CombinedListLiveData
import loading.LoadingAnimationCallback
import menu.FeedItem
import app.state.DataState
import app.common.Resource
import app.utils.ContextUtils
import models.StreamUI
import staff.StaffMember

/**
 * kind picks the branch in onChanged and target is the object that branch acts on; both stay fixed
 * for the observer's lifetime.
 */
class FragmentObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val v = value
        when (kind) {
            // postValue hands the list to the main thread later, so this works from any thread.
            0 -> (target as SchoolsMenuViewModel).schools.postValue(v as List<Any>?)
            1 -> (target as SectionsMenuFragment).requireActivity().onBackPressed()
            2 -> (target as SubmissionHistoryFragment).adapter.submitList(v as List<Any>?)
            3 -> {
                val fragment = target as ViewAssignmentFragment
                val position = v as Int?
                if (position != -1) {
                    val controller = Navigation.findNavController(fragment.binding.root)
                    val attachments = fragment.viewModel.attachments.value ?: emptyList()
                    controller.navigate(
                        R.id.attachment_graph,
                        Bundle().apply {
                            putParcelableArray("attachments", attachments.toTypedArray())
                            putInt("position", position!!)
                        },
                        null,
                        null
                    )
                    // Resetting the selection to -1 returns it to the value this branch skips.
                    fragment.viewModel.selectedIndex.value = -1
                }
            }
            4 -> {
                val fragment = target as TermsOfUseFragment
                v as DataState<Boolean>
                // Navigates up only when orFalse of the consumed value is true, so a null result
                // counts as false.
                if (BooleanUtils.orFalse(v.consume())) fragment.findNavController().navigateUp()
            }
            5 -> {
                val viewModel = target as BaseCalendarViewModel
                val filters = v as List<Any>?
                viewModel.lowestYear.value?.let { lowestYear ->
                    viewModel.highestYear.value?.let { highestYear ->
                        for (year in lowestYear..highestYear) {
                            // Runs once per year in the inclusive range, e.g. 2020..2022 gives
                            // three calls; nothing runs if either bound is null or lowestYear is
                            // greater than highestYear.
                            viewModel.applyFilters(year, filters!!)
                        }
                    }
                }
            }
            6 -> (target as MessagesThreadFragment).findNavController().navigateUp()
            7 -> {
                val viewModel = target as MessagesThreadViewModel
                // Each emission adds recipientsFilter as a source of recipients, handled by a
                // LiveDataObserver2 of kind 4 bound to this view model.
                viewModel.recipients.addSource(
                    viewModel.recipientsFilter,
                    LiveDataObserver2(
                        4,
                        viewModel
                    )
                )
            }
            8 -> {
                val fragment = target as RemoveMessageFlagBottomSheetDialog
                // Only Success acts here; other statuses and null are ignored.
                if ((v as MessagesThreadViewModel.SendStatus?) == MessagesThreadViewModel.SendStatus.Success) {
                    fragment.dismiss()
                }
            }
            9 -> (target as AthleticsFragment).adapter.submitList(v as DiningItemList?)
            10 -> {
                val fragment = target as DiningFragment
                val feedItem = v as FeedItem?
                val viewModel = fragment.viewModel
                viewModel.menuDataSource.apply {
                    // menuId changes only when the selected item's id differs, and a null item
                    // clears it; refresh runs in either case.
                    if (feedItem?.id != menuId) {
                        menuId = feedItem?.id
                    }
                    refresh()
                }
                fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_filter)?.let {
                    it.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Alpha 255 shows the filter as active; 25 out of 255 keeps the button faint
                    // when no item is selected.
                    it.background.alpha = if (feedItem != null) 255 else 25
                }
                // The tint contrasts with the background set above: colorOnPrimary over the solid
                // primary circle when selected, colorPrimary over the faint one otherwise.
                fragment.binding.toolbar.menu.findItem(R.id.menu_filter).icon?.setTint(
                    ContextUtils.getThemeColor(
                        fragment.requireContext(),
                        if (feedItem != null) R.attr.colorOnPrimary
                        else R.attr.colorPrimary
                    )
                )
            }
            11 -> {
                // Only Resource.SendingState changes the button; null and other states leave it as
                // it is.
                val fragment = target as FormsFragment
                (v as Resource<Nothing?>?)
                    ?.takeIf { it is Resource.SendingState }
                    ?.apply {
                        fragment.binding.apply {
                            formsButton.setText(fragment.resources.getString(R.string.sending))
                            formsButton.setBackgroundTintList(
                                ContextCompat.getColorStateList(
                                    fragment.requireContext(),
                                    R.color.colorPrimary
                                )
                            )
                            formsButton.setIcon(
                                ResourcesCompat.getDrawable(
                                    fragment.resources,
                                    R.drawable.avd_three_dots_loading_ic,
                                    null
                                )
                            )
                            (formsButton.icon as AnimatedVectorDrawable)
                                .apply {
                                    // The callback is registered before start so it gets this
                                    // drawable's animation events from the first run.
                                    registerAnimationCallback(
                                        LoadingAnimationCallback(
                                            fragment,
                                            this
                                        )
                                    )
                                }
                                .start()
                        }
                    }
            }
            12 -> (target as CombinedListLiveData).apply {
                val list = v as List<Any>?
                latestList = list
                // Publishes the pair only once a value to combine with has arrived
                latestValue?.let { this.value = Pair(it, list) }
            }
            13 -> {
                val fragment = target as StaffFragment
                fragment.adapter.submitList(v as List<StaffMember>?)
                // Scrolls back to the first row after each new list.
                fragment.binding.staffList.smoothScrollToPosition(0)
            }
            else -> {
                // Every kind not matched above lands here, so the value must be a PagedList of
                // StreamUI.
                val fragment = target as StreamsFragment
                fragment.adapter.submitList(v as PagedList<StreamUI>?)
            }
        }
    }
}
