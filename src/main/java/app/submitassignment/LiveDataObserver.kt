/*
 * Routes LiveData updates to one of several screens, picking the branch by the integer kind given
 * at construction. Each branch casts the target and the new value to the types that kind expects,
 * then updates views, starts navigation or launches a coroutine. Kinds 0 to 9 each have their own
 * branch, and any other kind is treated as the settings screen. The kind, target and value type
 * must agree when the observer is created, because a mismatch only shows up as a
 * ClassCastException on the first update. The only state kept between calls is the two constructor
 * properties.
 */
package app.submitassignment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.Observer
import app.athletics.AthleticsLink
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.coreui.toggleBottomMenu
import app.imageeditor.TextOverlay
import app.common.Resource
import app.utils.ContextUtils
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment

/**
 * The target is cast again on every update rather than held as a typed field, so one class can
 * serve every screen.
 */
class LiveDataObserver(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as SubmitAssignmentFragment
                val position = value as Int

                // -1 means no attachment is selected
                if (position != -1) {
                    val navController = Navigation.findNavController(fragment.binding.root)
                    val attachmentsItems = fragment.viewModel.attachments.value ?: emptyList()
                    // If the attachments list is null it becomes an empty array, and the position
                    // is still passed as it is.
                    navController.navigate(R.id.attachment_graph, Bundle().apply {
                        putParcelableArray("attachments", attachmentsItems.toTypedArray())
                        putInt("position", position)
                    }, null, null)
                    // Setting -1 notifies this observer again, and the guard above turns that call
                    // into a no-op, so each selection leads to navigation only once.
                    fragment.viewModel.selectedAttachmentPosition.value = -1
                }
            }
            1 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val it = value as Boolean
                // The flag works in reverse: true disables the confirm button and false enables
                // it.
                dialog.binding.confirmButton.isEnabled = !it
            }
            2 -> {
                val mLoginFragment = target as LoginFragment
                ContextUtils.showSnackbar(mLoginFragment.binding.root, value as Int)
            }
            3 -> {
                val messagesThreadFragment = target as MessagesThreadFragment
                messagesThreadFragment.binding.senderBox.setImages(value as List<Nothing>)
            }
            4 -> {
                val fragment = target as ReportMessageFragment
                fragment.binding.btnReport.isEnabled = value as Boolean
            }
            5 -> {
                // A null overlay leaves the text input unchanged. Otherwise the overlay's text
                // replaces the input's content.
                val activity = target as ImageEditorActivity
                (value as TextOverlay?)?.let { item ->
                    activity.binding.textInput.setText(SpannableStringBuilder(item.text))
                }
            }
            6 -> {
                val mDocumentsFragment = target as DocumentsFragment
                val sharedMenuViewModel = mDocumentsFragment.sharedMenuViewModel
                // The flag is inverted, so true is passed on as isExpanded = false.
                val isExpanded = !(value as Boolean)
                // The coroutine runs in the view model's scope, so its lifetime follows the shared
                // view model rather than the fragment.
                sharedMenuViewModel.viewModelScope.launch { toggleBottomMenu(sharedMenuViewModel, isExpanded) }
            }
            7 -> {
                val mAthleticsFragment = target as AthleticsFragment
                val link = value as AthleticsLink
                // The link's url and title go into the destination's arguments under the keys
                // "url" and "title".
                mAthleticsFragment.findNavController().navigate(R.id.webview_fragment_nav_graph, bundleOf("url" to link.url, "title" to link.title))
            }
            8 -> {
                val formFragment = target as FormV2DetailsFragment
                val questions = value as List<Nothing>
                formFragment.individualFormAdapter.submitList(questions)

                //show number of questions
                val s: String = SpannableStringBuilder().apply {
                    // The plural resource picks its form from the list size and gets the same size
                    // as text for formatting. For example, three questions select the plural form
                    // for 3 and format it with "3".
                    append(
                        formFragment.view?.resources?.getQuantityString(
                            R.plurals.questions, questions.size, questions.size.toString()
                        )
                    )
                }.toString()

                formFragment.binding.run {
                    // The header and count become visible on every update, including one with an
                    // empty list.
                    questionsHeader.visibility = View.VISIBLE
                    questionsCount.visibility = View.VISIBLE
                    questionsCount.text = s
                }
            }
            9 -> {
                val mNotificationsFragment = target as NotificationsFragment
                // While the value is a SendingState, the current visibility is left alone. Any
                // other value shows either the list or the empty view, based on the adapter's
                // current snapshot. For example, an empty snapshot hides the list and shows the
                // empty view.
                if (value !is Resource.SendingState<*>) {
                    mNotificationsFragment.binding.notificationsList.visibility =
                        if (mNotificationsFragment.adapter.snapshot().isNullOrEmpty()) View.GONE else View.VISIBLE
                    mNotificationsFragment.binding.emptyView.visibility =
                        if (mNotificationsFragment.adapter.snapshot().isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            else -> {
                // The value is used only for its size. For example, a list of two groups gives the
                // group_count plural for 2.
                val mySettingsFragment = target as SettingsFragment
                val size = value as List<*>
                val pushGroupsCount = mySettingsFragment.binding.pushGroupsCount
                val notificationManager = NotificationManagerCompat.from(mySettingsFragment.requireContext())
                // If notifications are off, the not-enabled text replaces the count, whatever the
                // list contains.
                pushGroupsCount.text =
                    if (!ContextUtils.areNotificationsEnabled(notificationManager)) {
                        mySettingsFragment.resources.getString(R.string.not_enabled)
                    } else {
                        mySettingsFragment.resources.getQuantityString(
                            R.plurals.group_count, size.size, size.size
                        )
                    }
            }
        }
    }

}
