/*
 * Routes a click to one of several screens, chosen by an integer action id, and casts the stored
 * owner to the type that id expects. Each branch calls into that owner, for example to toggle
 * attachments, accept terms, send a message report, close a dialog, open a selection sheet or
 * navigate. Ids 0 to 9 have their own branches, and any other id is handled as a form-details
 * click. The id and owner must be paired correctly when the listener is built, because a mismatch
 * is only found at click time, as a ClassCastException.
 */
package app.submitassignment

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.chat.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.core_ui.InstructionDialog
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.model2.EntityFactory
import app.chat2.SubmitReportCoroutine

/**
 * The owner is typed Any so that one listener class can serve unrelated screens, and each branch
 * casts it back.
 */
class DispatchingClickListener(
    val actionId: Int,
    val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The argument v is never read, so behaviour depends only on actionId and owner.
        when (actionId) {
            0 -> {
                // The owner must expose its binding so the attachment list can be toggled and its
                // header collapsed in the same click.
                val adapter = owner as CalendarPagerAdapter
                with(adapter.binding) {
                    ExpandableAttachmentList.toggle(this.etlAttachments)
                    this.attachmentsHeader.collapse()
                }
            }
            1 -> {
                val self = owner as TermsOfUseFragment
                // Acceptance is handed to the fragment's view model, and the listener itself does
                // nothing else.
                self.viewModel.accept()
            }
            2 -> {
                val dialog = owner as AttachmentOptionsBottomSheetDialog
                // Option 2 is passed straight to the dialog, which decides what that option means.
                dialog.onAttachmentOptionSelected(2)
            }
            3 -> {
                val self = owner as ReportMessageFragment
                val reportViewModel = self.reportViewModel
                val flag = self.reportState
                val id = flag.id
                // The reason text is read once, at click time, so edits made while the send is
                // running do not change the report.
                val reason = self.binding.etReport.text.toString()
                val reasonType = flag.reasonType
                // Ignore the click while a report is already being sent
                if (reportViewModel.isLoading.value != true) {
                    // Setting the busy flag before launching means a second tap during the send is
                    // ignored by the check above.
                    reportViewModel.isLoading.value = true
                    val chatRepository = reportViewModel.messagesThreadRepository
                    // The flow emits exactly one value, the repository result, and runs in
                    // viewModelScope, so it is cancelled if the view model is cleared.
                    flow { emit(chatRepository.sendMessageReport(id, reason, reasonType)) }
                        .onEach { result ->
                            reportViewModel.isLoading.value = false
                            // The busy flag is cleared before the result is published, so
                            // observers of the send status already see the form idle.
                            SubmitReportCoroutine(reportViewModel)(result)
                        }
                        .launchIn(reportViewModel.viewModelScope)
                }
            }
            4 -> {
                val dialog = owner as InstructionDialog
                // The cancel callback runs before dismiss, so the dialog can still react while it
                // is showing.
                dialog.onCancelPressed()
                dialog.dismiss()
            }
            5 -> {
                val self = owner as PermissionEmbedded
                self.onRequestPermission()
            }
            6 -> {
                val self = owner as WebViewFragment
                self.findNavController().popBackStack()
            }
            // The camera option is delivered first, and then the sheet is dismissed.
            7 -> {
                (owner as ChooseInputPhotoBottomSheetDialog).onSelectedOption(ChooseInputPhotoBottomSheetDialog.Option.CAMERA)
                (owner as ChooseInputPhotoBottomSheetDialog).dismiss()
            }
            8 -> {
                val fragment = owner as AthleticsFragment
                // Both teams and selectedTeams become arrays of entities built from each filter's
                // name and id, and a null list becomes an empty array. Multi-selection results are
                // sent to onFilterChanged.
                SelectionBottomSheetDialog.newInstance(
                    manager = fragment.childFragmentManager,
                    title = fragment.getString(R.string.choose_team_sport),
                    items = fragment.viewModel.teams.value.orEmpty()
                        .map { filter -> EntityFactory.create(filter.name, filter.id) }
                        .toTypedArray(),
                    selectedItems = fragment.viewModel.selectedTeams.value.orEmpty()
                        .map { filter -> EntityFactory.create(filter.name, filter.id) }
                        .toTypedArray(),
                    onMultiSelection = fragment::onFilterChanged
                )
            }
            9 -> {
                val fragment = owner as DiningFragment
                // If the menu is null, the web view opens a fixed default page with an empty
                // title; otherwise it shows the menu's own url and title.
                fragment.findNavController().navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf(
                        "url" to (fragment.viewModel.menu.value?.url
                            ?: "https://www.usda.gov/non-discrimination-statement"),
                        "title" to (fragment.viewModel.menu.value?.title ?: "")
                    )
                )
            }
            else -> {
                (owner as FormV2DetailsFragment).handleClick()
            }
        }
    }
}
