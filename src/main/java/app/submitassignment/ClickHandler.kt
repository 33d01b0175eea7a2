package app.submitassignment

import android.view.View
import android.webkit.URLUtil
import androidx.navigation.fragment.findNavController
import app.providers.bindings.AttachmentUrlItem
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import actions.DocumentClickAction
import app.utils.showSnackbar
import app.utils.type
import java.io.Serializable

/**
 * A single listener type serves many screens; id picks the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException.
 */
class ClickHandler(
    val id: Int,
    val target: Any,
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (id) {
            0 -> {
                val fragment =
                    target
                    as
                    SubmitAssignmentFragment
                // Attachments are split by type: type 2 entries go in as files and type 1 entries
                // as links. A null attachments value opens the sheet with both lists empty.
                AttachmentsBottomSheetDialog.Companion.show(
                    parentFragmentManager = fragment.parentFragmentManager,
                    submittedFiles =
                        arrayListOf(
                            *(
                                fragment.viewModel.attachments.value
                                    ?.filter { it.type == 2 }
                                    ?.map { Attachment(it.id, it.name, it.url, it.contentType, it.url, isUploaded = it.localFileUri == null) }
                                    ?: emptyList<Attachment>()
                            ).toTypedArray(),
                        ),
                    submittedLinks =
                        arrayListOf(
                            *(
                                fragment.viewModel.attachments.value
                                    ?.filter { it.type == 1 }
                                    ?.map { AttachmentUrlItem(it.url) } ?: emptyList<AttachmentUrlItem>()
                            ).toTypedArray(),
                        ),
                    styleClass = "assignments",
                    dialogCallback = { attachments ->
                        fragment.viewModel.updateSelectedAttachments(attachments)
                    },
                    urlCallback = {
                        fragment.viewModel.updateSelectedLink(link = it)
                    },
                    photosOnly = false,
                    linksOnly = false,
                )
            }

            1 -> {
                val attachmentsDialog = target as AttachmentsBottomSheetDialog
                val dialog = InsertLinkBottomSheetDialog()
                // Forwards the link entered in the new dialog into the attachments sheet that
                // opened it.
                dialog.onLinkInserted = {
                    attachmentsDialog.insertUrl(url = it)
                }
                dialog.show(attachmentsDialog.parentFragmentManager, "javaClass")
            }

            2 -> {
                val dialog =
                    target
                    as
                    InsertLinkBottomSheetDialog
                // isNetworkUrl accepts only http or https URLs. Only then is the link passed on
                // and the dialog closed; otherwise the field is flagged, a snackbar is shown and
                // the dialog stays open for correction.
                if (URLUtil.isNetworkUrl(dialog.binding.linkEditText.text.toString())) {
                    dialog.onLinkInserted.invoke(
                        dialog.binding.linkEditText.text.toString(),
                    )
                    dialog.dismiss()
                } else {
                    dialog.binding.linkEditText.setError(true)
                    dialog.binding.root.showSnackbar(
                        message = R.string.link_error,
                        isError = true,
                    )
                }
            }

            3 -> {
                val questionView =
                    target
                    as
                    HaveQuestionView
                questionView
                    .toggleExpanded()
            }

            4 -> {
                val permissionView = target as PermissionEmbedded
                permissionView
                    .onPermissionClick
                    .invoke()
            }

            5 -> {
                val activity = target as ImageEditorActivity
                val data = android.content.Intent()
                // The value may be null, in which case the "images" extra carries null. setResult
                // has to come before finish so the caller receives the result.
                data.putExtra("images", activity.viewModel.images.value as Serializable?)
                activity.setResult(android.app.Activity.RESULT_OK, data)
                activity.finish()
            }

            6 -> {
                val dialog = target as DocumentsBottomSheetDialog
                // The sheet is dismissed before the listener runs. documentOptions is still read
                // from this fragment after the dismiss call.
                dialog
                    .dialog
                    ?.dismiss()
                dialog.documentClickListener.invoke(
                    DocumentClickAction.DocumentSelected(
                        dialog.documentOptions!!,
                    ),
                )
            }

            7 -> {
                (target as SettingsFragment).findNavController()
                    .navigateUp()
            }

            else -> {
                // Every id outside 0..7 lands here, so any unlisted id must come with an
                // UnableToSaveDialog target.
                val dialog = target as UnableToSaveDialog
                // The confirm callback runs before the dialog's own handling.
                dialog
                    .onConfirm
                    .invoke()
                dialog.dismiss()
            }
        }
    }
}
