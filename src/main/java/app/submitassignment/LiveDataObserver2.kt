/*
 * Applies LiveData values to screens and view models. A single Observer<Any?> class serves many
 * screens: the id given at construction picks the branch, which casts target and value to the
 * types that branch expects. A value of the wrong type, or a null where a non-null type is cast,
 * throws when the value arrives. Most branches only change views or submit lists to adapters.
 * Branch 4 is different: it writes a filtered copy of recipientsList into recipientsListState on
 * the same view model. Branch 10 goes further and starts a new flow collection in viewModelScope.
 */
package app.submitassignment

import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.badge.Badge
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.calendar.ui.CalendarView
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.media.dining.ui.DiningViewModel.Menu as DiningMenu
import app.model2.NamedEntity
import app.utils.getThemeColor
import sections.ClassInfo
import sections.FeedType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lists.DiningItemList
import app.chat2.MessagesThreadViewModel
import pages.PagesSource
import app.common.Resource
import models.StreamUI as StreamItem
import streams.StreamsAdapter
import java.util.Locale

/**
 * Ids 0 to 13 have their own branches. Every other id reaches the last branch, which expects a
 * StreamsFragment target and a Badge value.
 */
class LiveDataObserver2(
    val id: Int,
    val target: Any,
) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                val fragment =
                    target
                    as
                    SubmitAssignmentFragment
                // A null status shows the same Submit label as SUBMIT.
                when (value
                        as
                        SubmitStatus?
                ) {
                    null -> {
                        fragment.binding.submitButton.text = fragment.getString(R.string.submit)
                    }

                    SubmitStatus.SUBMIT -> {
                        fragment.binding.submitButton.text = fragment.getString(R.string.submit)
                    }

                    SubmitStatus.RESUBMIT -> {
                        fragment.binding.submitButton.text = fragment.getString(R.string.resubmit)
                    }

                    SubmitStatus.DONE -> {
                        fragment.binding.submitButton.text = fragment.getString(R.string.mark_as_done)
                    }
                }
            }

            1 -> {
                val fragment = target as ViewAssignmentFragment
                // A null value fails the Boolean cast, so this observer needs a LiveData that
                // always holds true or false.
                fragment
                    .binding
                    .progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }

            2 -> {
                val calendarView = target as CalendarView
                // The adapter accepts whatever list the observed LiveData carries
                calendarView.pagerAdapter?.submitList(value as List<Nothing>?)
            }

            3 -> {
                val fragment = target as MessagesThreadFragment
                // Guardians and students see only recipients whose role equals the staff string
                // resource id. Any other role gets the list unchanged, a null list included. For
                // guardians and students a null value fails the cast.
                fragment
                    .recipientsAdapter
                    .submitList(
                        when (fragment.viewModel.roomsInfo.userRole) {
                            "guardian" -> (value as List<RecipientUI>)
                                .filter { it.role == R.string.staff_type }

                            "student" -> (value as List<RecipientUI>)
                                .filter { it.role == R.string.staff_type }

                            else -> value as List<RecipientUI>?
                        },
                    )
            }

            4 -> {
                val viewModel = target as MessagesThreadViewModel
                // The search text is lowercased with the device's default locale and trimmed at
                // both ends before its length is checked.
                val query = (
                    value
                        as
                        String
                ).lowercase(Locale.getDefault()).trim()
                viewModel.recipientsListState.setValue(
                    when (query.length >= 3) {
                        true -> {
                            viewModel.recipientsList.value?.filter {
                                it.fullName.lowercase(Locale.getDefault()).contains(query)
                            }?.toList() ?: emptyList<RecipientUI>()
                        }

                        else -> viewModel.recipientsList.value
                    },
                )
            }

            5 -> {
                val activity = target as ImageEditorActivity
                // The false branch hides the spinner with INVISIBLE, so it keeps its place in the
                // layout, and hides the delete menu item.
                when (value as Boolean) {
                    true ->
                        activity.showDeleteMenu()

                    false ->
                        activity.binding.apply {
                            taskSpinner.visibility = View.INVISIBLE
                            toolbar.menu.findItem(R.id.delete_menu).isVisible = false
                        }
                }
            }

            6 -> {
                val fragment = target as AthleticsFragment
                // first: calendar selected, second: animate the change
                val state = value as Pair<Boolean, Boolean>
                // beginDelayedTransition has to come before the view changes below, because it
                // records the starting state that the changes are then animated from.
                if (state.second) {
                    TransitionManager.beginDelayedTransition(fragment.binding.cordinator)
                }
                val isCalendarSelected = state.first
                // The calendar item is looked up in the bottom app bar's first child. If no such
                // view is found, the ?. calls skip both the background and the alpha change. The
                // background is set on every update, and its alpha is then 255 when the calendar
                // is selected and 25 when it is not.
                fragment
                    .binding
                    .bottomAppBar
                    .getChildAt(0)
                    .findViewById<View>(R.id.athletics_menu_calendar)
                    ?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                fragment
                    .binding
                    .bottomAppBar
                    .getChildAt(0)
                    .findViewById<View>(R.id.athletics_menu_calendar)
                    ?.background
                    ?.alpha = when (isCalendarSelected) {
                    true -> 255
                    false -> 25
                }
                // The first menu item's icon is tinted colorOnPrimary while the calendar is
                // selected and colorPrimary otherwise. The lookup reads the theme attribute
                // through the fragment's context.
                fragment
                    .binding
                    .bottomAppBar
                    .menu
                    .getItem(0)
                    .icon
                    ?.setTint(
                        fragment.requireContext().getThemeColor(
                            attr = when (isCalendarSelected) {
                                true -> R.attr.colorOnPrimary
                                else -> R.attr.colorPrimary
                            },
                        ),
                    )
                fragment.binding.calendarView.visibility =
                    when (isCalendarSelected) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
            }

            7 -> {
                val fragment = target as DiningFragment
                val menu = value as DiningMenu
                // The disclaimer view is enabled on every update. A null or empty menu disclaimer
                // falls back to the packaged string resource.
                fragment.binding.usdaDisclaimer.isEnabled = true
                if (menu.disclaimer.isNullOrEmpty()) {
                    fragment.binding.usdaDisclaimer.text = fragment.resources.getString(R.string.usda_disclaimer)
                } else {
                    fragment.binding.usdaDisclaimer.text = menu.disclaimer
                }
            }

            8 -> {
                val fragment = target as FormsFragment
                // Only FORMS acts here; a null type or any other type is ignored. For FORMS the
                // app bar expands, the title is set to the name, and the url is pushed into
                // formUrl for whatever observes it.
                when ((
                        value
                            as
                            ClassInfo
                    ).type
                ) {
                    null -> {
                    }

                    FeedType.FORMS ->
                        fragment.binding.apply {
                            appBarLayout.setExpanded(true)
                            mainToolbarTitle.text =
                                (
                                    value
                                        as
                                        ClassInfo
                                ).name
                            fragment
                                .formsViewModel
                                .formUrl
                                .setValue(
                                    (value as ClassInfo).url,
                                )
                        }

                    else -> {
                    }
                }
            }

            9 -> {
                val fragment = target as NewsFragment
                fragment
                    .newsAdapter
                    .submitList(value as DiningItemList)
            }

            10 -> {
                val fragment = target as PagesFragment
                when ((
                        value
                            as
                            ClassInfo
                    ).type
                ) {
                    null -> {
                    }

                    FeedType.PAGES -> {
                        val viewModel = fragment.viewModel
                        // Every PAGES value that arrives builds a new PagesSource and starts
                        // another collection. Each collection passes loaded pages to onPagesLoaded
                        // and runs until viewModelScope is cancelled.
                        PagesSource(viewModel.repository)
                            .flow
                            .onEach { pages -> viewModel.onPagesLoaded(pages) }
                            .launchIn(viewModel.viewModelScope)
                    }

                    else -> {
                    }
                }
            }

            11 -> {
                val fragment = target as SettingsFragment
                fragment.binding.apply {
                    // A null entity clears the title, because the safe call yields null text.
                    organizationTitle.text = (value as NamedEntity?)?.name
                }
            }

            12 -> {
                val fragment = target as StaffFragment
                // SendingState leaves the views untouched. Any other state, null included, updates
                // the empty view from the adapter's current list, not from data carried in the
                // resource.
                when (value as Resource<*>?) {
                    is Resource.SendingState -> {
                    }

                    else -> {
                        fragment
                            .binding
                            .apply {
                                // An empty or null list hides the list and shows staffEmpty in
                                // its place. The two visibilities are always opposite.
                                staffList.visibility = when (fragment.adapter.currentList.isNullOrEmpty()) {
                                    true -> View.GONE
                                    else -> View.VISIBLE
                                }
                                staffEmpty.visibility = when (fragment.adapter.currentList.isNullOrEmpty()) {
                                    true -> View.VISIBLE
                                    else -> View.GONE
                                }
                            }
                    }
                }
            }

            13 -> {
                val holder = target as StreamsAdapter.ViewHolder
                // Forwards the emitted stream item to the holder's listener as a click.
                holder.listener.onStreamClicked(value as StreamItem)
            }

            else -> {
                val fragment = target as StreamsFragment
                fragment.binding.apply {
                    // The count is passed twice: first to choose the plural form and then to be
                    // formatted into the text. For example, 1 picks the singular form and 5 the
                    // plural.
                    backlog.text =
                        fragment.resources.getQuantityString(
                            R.plurals.post_count,
                            (
                                value
                                    as
                                    Badge
                            ).count,
                            (value as Badge).count,
                        )
                }
            }
        }
    }
}
