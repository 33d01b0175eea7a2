/*
 * Each branch performs one fragment-level action chosen by kind: opening the ward picker,
 * launching a video picker, moving between message screens, forwarding the click, reporting a
 * chosen document, or opening the privacy policy in a web view. owner is cast inside each branch,
 * so a mismatched owner throws only on click. Only kind 4 uses the clicked view.
 */
package app.dispatch

import com.branelor.app.classes_menu.WardSelectedLambda
import android.app.Dialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.classes.Ward
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.classes_menu.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import actions.DocumentClickAction
import com.branelor.materials.documents.ui.models.DocumentOptions

class FragmentClickDispatcher(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                var fragment = owner as ClassesMenuFragment
                // The picker opens only when a ward is selected and that ward has an id; otherwise
                // the click does nothing.
                var ward = fragment.viewModel.selectedWard.value as Ward?
                if (ward != null) {
                    var wardId: String? = ward.id
                    if (wardId != null) {
                        var manager: FragmentManager = fragment.parentFragmentManager
                        // The full ward list, the current id and a callback that launches ward
                        // selection on the fragment's view model are set before show.
                        var list = fragment.viewModel.wards.value as List<Ward>
                        var onWardSelected = WardSelectedLambda(fragment)
                        var dialog = WardSelectorBottomSheetDialog()
                        dialog.wards = list
                        dialog.selectedWardId = wardId
                        dialog.onWardSelected = onWardSelected
                        dialog.show(manager, "javaClass")

                    }
                }

            }
            1 -> {
                var dialog = owner as AttachmentsBottomSheetDialog
                var intent =
                    Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                // The picked video comes back to this dialog's result handling under request code
                // 4321.
                dialog.startActivityForResult(intent, 4321)

            }
            2 -> {
                var fragment = owner as MessagesListFragment
                // Navigates to the thread graph with no arguments, options or navigator extras.
                fragment.findNavController().navigate(R.id.messages_thread_nav_graph, null, null, null)

            }
            3 -> {
                var fragment = owner as MessagesThreadMembersFragment
                // Returns to the previous destination in the fragment's nav controller.
                fragment.findNavController().navigateUp()

            }
            4 -> {
                var listener = owner as View.OnClickListener
                // Passes the same clicked view on to another listener, so this dispatcher can wrap
                // any existing listener.
                listener.onClick(view)

            }
            5 -> {
                var documentsDialog = owner as DocumentsBottomSheetDialog
                // The dialog closes before the listener runs. Without a dialog, the listener still
                // gets the Open action.
                var dialog: Dialog? = documentsDialog.dialog
                dialog?.dismiss()

                var listener = documentsDialog.documentClickListener
                // currentDocument() is cast to DocumentOptions; another type throws after the
                // dialog has already been dismissed.
                listener.invoke(DocumentClickAction.DocumentSelected(documentsDialog.currentDocument() as DocumentOptions))

            }
            else -> {
                var fragment = owner as SettingsFragment
                var navController = fragment.findNavController()
                var string = fragment.resources.getString(
                    R.string.privacy_policy_url
                )
                var string2 = fragment.resources.getString(
                    R.string.privacy_policy_title
                )
                // The bundle carries the keys url and title, both filled from string resources.
                var pair = Pair("url", string)
                var pair2 = Pair("title", string2)
                var arguments = bundleOf(pair, pair2)
                navController.navigate(R.id.webview_fragment_nav_graph, arguments, null, null)

            }

        }

    }

}
