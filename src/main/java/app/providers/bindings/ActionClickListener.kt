/*
 * Dispatches a view click to one of several screen-specific behaviours, chosen by an integer code
 * fixed at construction. The receiver is cast to the type that code expects. A code paired with
 * the wrong receiver type throws ClassCastException only when the view is clicked. Any code
 * outside 0 to 7 treats the receiver as an ActionHandler.
 */
package app.providers.bindings

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.actions.ActionHandler
import app.chat2.ChatUiState
import actions.DocumentClickAction as DocumentEvent
import app.forms.IndividualFormAdapter
import app.helpers.takePhoto
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.settings.ui.SettingsFragment

class ActionClickListener(private val action: Int, private val receiver: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Reads alt_description_required from the dialog's arguments and falls back to true
            // when the key is absent. requireArguments throws if the dialog has no arguments.
            0 -> with(receiver as AttachmentsBottomSheetDialog) {
                takePhoto(
                    this,
                    false,
                    requireArguments().getBoolean(
                        "alt_description_required",
                        true
                    )
                )
            }
            1 -> with(receiver as MessageOptionsBottomSheetDialog) {
                // The dialog's isSuccess flag picks Success or Error, and the result is reported
                // before the dialog is dismissed.
                onOptionSelected(if (isSuccess) ChatUiState.Success else ChatUiState.Error)
                dismiss()
            }
            2 -> with(receiver as ClassSectionMenuFragment) {
                findNavController().navigate(R.id.settings_nav_graph)
            }
            3 -> with(receiver as (() -> Unit)) { invoke() }
            4 -> with(receiver as DocumentsBottomSheetDialog) {
                // With the safe call, dismissal is skipped when the dialog is already null, but
                // the document is still reported to the listener.
                dialog?.dismiss()
                documentClickListener.invoke(DocumentEvent.DocumentSelected(document))
            }
            5 -> with(receiver as IndividualFormAdapter.ViewHolder) {
                binding.apply {
                    // Flips the options row, so a visible row becomes hidden and a hidden one
                    // becomes visible.
                    if (options.isVisible) {
                        options.isVisible = false
                    } else {
                        options.isVisible = true
                    }
                }
            }
            6 -> {
                val startShareTextIntent = Intent().apply {
                    // Inside apply, action and type resolve to the Intent's own properties, not to
                    // this listener's action field.
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, (receiver as NewsDetailsDialogFragment).newsArticle.link)
                    putExtra(Intent.EXTRA_TITLE, (receiver as NewsDetailsDialogFragment).newsArticle.title)
                }
                // The chooser gets no title. The share button is disabled before the chooser
                // starts with request code 111.
                val chooser = Intent.createChooser(startShareTextIntent, null)
                (receiver as NewsDetailsDialogFragment).fab.isEnabled = false
                (receiver as NewsDetailsDialogFragment).startActivityForResult(chooser, 111)
            }
            7 -> with(receiver as SettingsFragment) {
                val navController = findNavController()
                val url = resources.getString(R.string.terms_of_use_url)
                val title = resources.getString(R.string.settings_terms_of_use)
                // The terms-of-use URL and title reach the web view graph as the url and title
                // bundle entries.
                navController.navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf(
                        "url" to url,
                        "title" to title
                    )
                )

            }
            else -> with(receiver as ActionHandler) { handle() }
        }
    }
}
