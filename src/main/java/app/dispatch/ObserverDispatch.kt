/*
 * Routes values from an androidx Observer to per-screen handling, with each ObserverDispatch
 * holding an integer kind and a target object. onChanged casts the target and the emitted value to
 * the types that kind expects, then updates that screen's views, navigation or view model. Kinds 0
 * to 11 each have their own branch, and any other kind falls through to the settings screen.
 * Because the casts are unchecked, the kind, target and value type must agree, or a
 * ClassCastException is thrown. isBlankText serves only the main-activity branch's shared-content
 * checks.
 */
package app.dispatch

import app.utils.ContextUtils
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.webkit.CookieManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.work.WorkInfo
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.classwork.ClassworkItem
import com.branelor.core_ui.InstructionDialog
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import app.state.DataState as Event
import app.common.Resource
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.utils.BooleanUtils
import rooms.RoomsSection as Section
import app.athletics.AthleticEvent

/** Forwards an observed value to the screen handler selected by [kind]. */
class ObserverDispatch(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {

    /**
     * The suppression covers the generic casts such as PagedList<ClassworkItem> and
     * Event<Boolean>, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The target is cast inside each branch, so a target whose type does not match its kind
        // only fails when a value is emitted.
        when (kind) {
            0 -> {
                val o = target as FiltersBottomSheetDialog
                o.binding.filterOptions.filterGroup.refresh()
            }
            1 -> {
                val o = target as MainActivity
                val it = value as Resource<*>
                val toolbarContainer = o.binding.toolbarContainer
                when (it) {
                    is Resource.Success -> {
                        val viewModel = o.getViewModel()
                        // Switches to the rooms graph only when isRoomsDefault is set and there is
                        // something to act on: fileContent or fileContentType is non-blank, or
                        // currentSchoolId does not satisfy BooleanUtils.isNullOrZero. For example,
                        // blank content with a school id of zero skips this branch.
                        if (!(isBlankText(viewModel.fileContent) && isBlankText(viewModel.fileContentType) && BooleanUtils.isNullOrZero(viewModel.currentSchoolId)) &&
                            BooleanUtils.orFalse(o.getViewModel().isRoomsDefault.value)
                        ) {
                            o.navController.setGraph(R.navigation.rooms_navigation_graph)
                            o.getViewModel().handleSharedContent()
                        } else {
                            val currentViewModel = o.getViewModel()
                            // Both the content and its type must be non-blank for shared content
                            // to be handled without changing the graph.
                            if (!isBlankText(currentViewModel.fileContent) && !isBlankText(currentViewModel.fileContentType)) {
                                o.getViewModel().handleSharedContent()
                            } else if (o.getViewModel().isRoomsAuthenticated.value && BooleanUtils.orFalse(o.getViewModel().isRoomsOnly.value)) {
                                o.navController.setGraph(R.navigation.rooms_navigation_graph)
                                o.getViewModel().setRoomsMode(true)
                                o.secondaryViewModel.isRoomsActive.value = true
                                o.getViewModel().handleSharedContent()
                            }
                        }
                        // Badge fetching runs on the IO dispatcher within the activity's lifecycle
                        // scope after every success, whichever graph was chosen.
                        o.lifecycleScope.launch(Dispatchers.IO) {
                            o.badgesNotifier.fetchBadges()
                        }
                        toolbarContainer.visibility = View.VISIBLE
                    }
                    is Resource.SendingState -> {
                        toolbarContainer.visibility = View.GONE
                    }
                    else -> {
                        // Every non-success, non-sending resource clears the badge repository
                        // before the toolbar is decided.
                        o.badgesNotifier.repository.clear()
                        // Only an error with code -1 sends the user to the login section; other
                        // errors just keep the toolbar visible.
                        if (it is Resource.Error && it.code == -1) {
                            o.navigateToSection(Section.LOGIN)
                            // In rooms-only mode the toolbar stays hidden on the login section.
                            if (BooleanUtils.orFalse(o.getViewModel().isRoomsOnly.value)) toolbarContainer.visibility = View.GONE else toolbarContainer.visibility = View.VISIBLE
                        } else {
                            toolbarContainer.visibility = View.VISIBLE
                        }
                    }
                }
            }
            2 -> {
                val o = target as SchoolsMenuFragment
                val it = value as Boolean
                if (it) {
                    // The pulse hint runs only while the "subscribe_to_schools_button_tapped"
                    // preference reads false, which is also its default.
                    if (!o.viewModel.preferences.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)) {
                        // With no adapter yet, the pulse is posted to the list's message queue so
                        // it runs after pending layout work.
                        if (o.adapter == null) {
                            o.binding.schoolsList.post {
                                o.startPulseIfNeeded()
                            }
                        } else {
                            o.startPulseIfNeeded()
                        }
                    }
                } else {
                    o.hideHint()
                }
            }
            3 -> {
                val o = target as ViewAssignmentFragment
                val it = value as Boolean
                if (it) {
                    // A true value asks for confirmation first, and navigation up happens only
                    // from the dialog's confirm callback.
                    ContextUtils.showConfirmDialog(
                        o.requireContext(),
                        R.string.create_exit_title,
                        R.string.create_exit_message
                    ) { o.findNavController().navigateUp() }
                } else {
                    o.findNavController().navigateUp()
                }
            }
            4 -> {
                val o = target as AttachmentsBottomSheetDialog
                // The emitted Int is passed straight to showSnackbar as the message to display.
                val it = value as Int
                o.binding.messageText.text = o.viewModel.message.value
                // The snackbar is anchored to the dialog window's decor view and is skipped if the
                // dialog or window is null.
                o.dialog?.window?.decorView?.let { decorView ->
                    ContextUtils.showSnackbar(decorView, it, true)
                }
                // The sheet becomes cancelable again after the message is shown.
                o.isCancelable = true
            }
            5 -> {
                val it = target as LoginFragment
                val url = value as String
                val cookieManager = CookieManager.getInstance()
                // Session cookies are removed before the web view loads, so an earlier session is
                // not reused.
                cookieManager.removeSessionCookies { }

                it.uiState.socialLoginUrl = url

                it.binding.webView.loadUrl("https://id.login.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.login.example/auth/oidc/callback&response_type=id_token&scope=openid")
                it.binding.webView.clearView()
            }
            6 -> {
                val o = target as MessagesThreadFragment
                val it = value as WorkInfo
                // Only a FAILED work state triggers a retry; all other states are ignored.
                if (it.state == WorkInfo.State.FAILED) {
                    o.viewModel.retry()
                }
            }
            7 -> {
                val o = target as ClassworkListFragment
                val it = value as PagedList<ClassworkItem>
                o.adapter.submitList(it)
            }
            8 -> {
                val o = target as ImageEditorActivity
                val it = value as Boolean
                val binding = o.binding
                // While the value is true, the delete, crop and rotate actions are all disabled.
                binding.toolbar.menu.findItem(R.id.delete_menu).setEnabled(!it)
                binding.toolbar.menu.findItem(R.id.crop_menu).setEnabled(!it)
                binding.toolbar.menu.findItem(R.id.rotate_menu).setEnabled(!it)
            }
            9 -> {
                val o = target as AthleticsFragment
                val it = value as AthleticEvent
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = "vnd.android.cursor.item/event"
                }
                val name = it.title
                // The explicit title wins; for a versus event without one, a title is built from
                // teamName and opponentName; otherwise no title is sent.
                if (!name.isNullOrEmpty()) {
                    intent.putExtra(CalendarContract.Events.TITLE, name)
                } else if (it.isVersus) {
                    intent.putExtra(
                        CalendarContract.Events.TITLE, o.resources.getString(
                            R.string.versus_event_title, it.teamName, it.opponentName
                        )
                    )
                }
                val location = it.location
                if (!location.isNullOrEmpty()) {
                    intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                }
                // The start time is parsed with the device's default locale and time zone, then
                // passed in epoch milliseconds.
                // An event with no start passes no begin time.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // A string that does not match the yyyy-MM-dd HH:mm:ss pattern makes parse throw
                // ParseException, which is not caught here.
                val beginTime = it.startDateTime?.takeIf { s -> s.isNotEmpty() }?.let { s -> sdf.parse(s)?.time }
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                // The calendar entry is requested as private and busy.
                intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                o.startActivity(intent)
            }
            10 -> {
                val o = target as EventsFragment
                val it = value as Resource<*>
                // Sending states leave the list untouched, and every other resource refreshes it.
                when (it) {
                    is Resource.SendingState -> {}
                    else -> {
                        val hasData = !o.adapter.currentList.isNullOrEmpty()
                        if (hasData) {
                            o.binding.eventsList.visibility = View.VISIBLE
                            val targetId = o.viewModel.selectedEvent.value?.eventId
                            // indexOfFirst returns -1 when the selected event is missing, and null
                            // when there is no current list.
                            val index = o.adapter.currentList?.indexOfFirst { event -> event.id == targetId }
                            if (index != null && index >= 0) {
                                o.binding.eventsList.scrollToPosition(index)
                                // The scroll is repeated after a post so it still lands once
                                // pending layout finishes.
                                o.binding.eventsList.post { o.binding.eventsList.layoutManager?.scrollToPosition(index) }
                            } else {
                                // Without a matching selection, the list scrolls to the top and
                                // the app bar expands.
                                o.binding.eventsList.smoothScrollToPosition(0)
                                o.binding.appBarLayout.setExpanded(true)
                            }
                        } else {
                            o.binding.eventsList.visibility = View.GONE
                        }
                        // These final assignments decide the visibility of both the list and the
                        // empty view from the current list.
                        o.binding.eventsList.visibility = if (!o.adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                        o.binding.emptyView.visibility = if (!o.adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            11 -> {
                val o = target as FormV2DetailsFragment
                val it = value as Event<Boolean>?
                it?.getContentIfNotHandled()?.let {
                    // A true value means the submission failed and shows an error snackbar.
                    if (it) {
                        ContextUtils.showSnackbar(
                            o.binding.root,
                            o.getString(R.string.submit_form_error), true
                        )
                    } else {
                        val name = o.viewModel.form?.name ?: ""
                        val backStackEntry = o.findNavController().previousBackStackEntry
                        val savedStateHandle = backStackEntry?.savedStateHandle
                        // The form name, or "" when there is no form, is stored under "formResult"
                        // on the previous entry before navigating up, so the previous destination
                        // can read it.
                        savedStateHandle?.set("formResult", name)
                        o.findNavController().navigateUp()
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 11 lands here, so an unrelated target fails this cast.
                val o = target as SettingsFragment
                val it = value as Boolean
                o.binding.notificationSettings.isClickable = !it
                o.binding.schoolSettings.isClickable = !it
                val sharedPrefs = o.settingsViewModel.preferences
                // The instruction dialog appears on each emission while "configure_settings_seen"
                // reads false, and its callback calls markConfigureSettingsSeen.
                if (!sharedPrefs.sharedPreferences.getBoolean("configure_settings_seen", false)) {
                    InstructionDialog.Launcher.show(
                        o.parentFragmentManager,
                        o.getString(R.string.configure_settings),
                        o.getString(R.string.customize_settings_message)
                    ) { o.settingsViewModel.markConfigureSettingsSeen() }
                }
            }
        }
    }
}

/**
 * Whitespace-only text such as "  " counts as blank, as does empty text.
 */
private fun isBlankText(text: CharSequence) = text.isBlank()
