/*
 * Adds files, photos, videos and links to a submission in a bottom sheet. show builds the sheet:
 * its arguments carry the current files as FileArg parcels and which buttons to hide, and its two
 * callbacks are stored as fields. Picked or edited media comes back through onActivityResult. Each
 * item there becomes an Attachment with isUploaded false and is added to the view model, whose
 * files LiveData redraws the list. Links from the view model's link LiveData reach urlCallback at
 * once, while the files reach dialogCallback only when Done is pressed, which also dismisses the
 * sheet.
 */
package com.branelor.attachments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.providers.bindings.ActionClickListener
import app.providers.bindings.AttachmentLinkCallback
import app.providers.bindings.AttachmentUrlItem
import app.providers.bindings.DialogClickListener
import app.submitassignment.ClickHandler
import attachments.AttachmentsViewModel
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import app.dispatch.FragmentClickDispatcher
import app.dispatch.ViewClickDispatcher

/**
 * The sheet files, photos and links are added through (ClickHandler(0) opens it over the
 * submission's files and links): files from the document picker (DialogClickListener(0)), photos
 * through the image editor (ViewClickDispatcher(1)) or its camera (ActionClickListener(0)), a
 * video from the gallery (FragmentClickDispatcher(1)); links from the insert-link sheet
 * (ClickHandler(1), then [insertUrl]) or the Google Drive link sheet go to the caller at once, and
 * the files picked (on this device, not uploaded) go to the caller on Done. Injected by
 * AttachmentsSubcomponentImpl.
 */
class AttachmentsBottomSheetDialog : BaseBottomSheetDialogVM<ViewDataBinding>() {
    val viewModel: AttachmentsViewModel by viewModels { viewModelFactory }

    lateinit var binding: Binding

    /**
     * Both callbacks start as no-ops, and only show replaces them. A sheet created any other way
     * hands its results to nobody.
     */
    private var dialogCallback: (List<Attachment>) -> Unit = {}
    private var urlCallback: (AttachmentUrlItem?) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.attachments_bottom_sheet_dialog, container, false))
        val args = requireArguments()
        // The files are seeded only on first creation. After recreation the view model keeps its
        // list, and seeding again would drop the files added since.
        if (savedInstanceState == null) viewModel.setFiles(args.getParcelableArrayList<FileArg>(FILES).orEmpty().map { it.attachment })
        binding.addFileButton.setOnClickListener(DialogClickListener(0, this))
        binding.addDriveLinkButton.setOnClickListener {
            val dialog = GoogleDriveLinkBottomSheetDialog()
            dialog.onLinkInserted = AttachmentLinkCallback(this)
            dialog.show(parentFragmentManager, GoogleDriveLinkBottomSheetDialog::class.java.simpleName)
        }
        // LINKS_ONLY hides the image button, and PHOTOS_ONLY hides the link button. The other
        // buttons copy one of these two. For example, photosOnly true and linksOnly false hides
        // the link and Drive buttons but leaves image, file, video and take-photo visible. With
        // both flags true, only Done remains.
        binding.addImageButton.visibility = if (args.getBoolean(LINKS_ONLY)) View.GONE else View.VISIBLE
        binding.addLinkButton.visibility = if (args.getBoolean(PHOTOS_ONLY)) View.GONE else View.VISIBLE
        binding.addDriveLinkButton.visibility = binding.addLinkButton.visibility
        binding.addFileButton.visibility = binding.addImageButton.visibility
        binding.addVideoButton.visibility = binding.addImageButton.visibility
        binding.addImageButton.setOnClickListener(ViewClickDispatcher(this, 1))
        binding.addVideoButton.setOnClickListener(FragmentClickDispatcher(1, this))
        binding.takePhotoButton.visibility = binding.addImageButton.visibility
        binding.takePhotoButton.setOnClickListener(ActionClickListener(0, this))
        binding.addLinkButton.setOnClickListener(ClickHandler(1, this))
        binding.confirmButton.setOnClickListener {
            // The files are handed over as they stand, or as an empty list when the view model
            // holds none.
            dialogCallback(viewModel.files.value.orEmpty())
            dismiss()
        }
        viewModel.message.observe(viewLifecycleOwner) { binding.messageText.text = it }
        // Every change rebuilds the whole list, one TextView per file showing its fileName.
        viewModel.files.observe(viewLifecycleOwner) { files ->
            binding.filesList.removeAllViews()
            files.forEach { file -> binding.filesList.addView(TextView(requireContext()).apply { text = file.fileName }) }
        }
        // A null link is skipped, so urlCallback only ever receives a real item.
        viewModel.link.observe(viewLifecycleOwner) { if (it != null) urlCallback(it) }
        return binding.root
    }

    /** Opens the image editor, which takes a picture from the camera or the gallery and hands it back edited. */
    fun openMediaPicker(multiple: Boolean, altDescriptionRequired: Boolean) {
        startActivityForResult(Intent(requireContext(), ImageEditorActivity::class.java), MEDIA_PICKER_REQUEST)
    }

    /** Adds a link entered in the insert-link sheet (ClickHandler(1)). */
    fun insertUrl(url: String) {
        AttachmentLinkCallback(this).invoke(url)
    }

    /** Shows the files again (ScreenObserver(2)). */
    fun refresh() {
        // Passes the current files, or an empty list, back into setFiles.
        viewModel.setFiles(viewModel.files.value.orEmpty())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with no Intent are ignored. So are request codes other
        // than the three accepted below.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode != MEDIA_PICKER_REQUEST && requestCode != 3344 && requestCode != 4321) return
        // The image editor hands back the paths of its pictures.
        val edited = (data.getSerializableExtra("images") as? List<*>)?.filterIsInstance<String>()
        if (edited != null) {
            edited.map { Uri.fromFile(java.io.File(it)) }.forEach { uri ->
                viewModel.addFile(Attachment(uri.toString(), uri.lastPathSegment.orEmpty(), uri.toString(), "image/jpeg", isUploaded = false))
            }
            // Returning here keeps edited images from also being read as picker URIs.
            return
        }
        val clip = data.clipData
        // A multi-select result comes in clipData, and a single pick comes in data. If neither is
        // present, listOfNotNull gives an empty list and nothing is added.
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
        uris.forEach { uri ->
            val type = requireContext().contentResolver.getType(uri) ?: data.type ?: ""
            viewModel.addFile(Attachment(uri.toString(), displayName(uri), uri.toString(), type, isUploaded = false))
        }
    }

    /**
     * The content provider's display name is preferred. use closes the cursor. The URI's last path
     * segment is the fallback when the query returns no cursor, no row or a null name.
     */
    private fun displayName(uri: Uri): String =
        requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()

    /** A file handed to the sheet, as its arguments carry it. */
    class FileArg(val attachment: Attachment) : android.os.Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            // The four strings are written in the same order createFromParcel reads them back,
            // followed by the upload flag. Changing one side without the other scrambles the
            // fields.
            with(attachment) { listOf(id, fileName, public_url, mime_type).forEach(parcel::writeString) }
            parcel.writeInt(if (attachment.isUploaded) 1 else 0)
        }

        companion object CREATOR : android.os.Parcelable.Creator<FileArg> {
            override fun createFromParcel(parcel: android.os.Parcel) = FileArg(
                Attachment(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, isUploaded = parcel.readInt() == 1)
            )
            override fun newArray(size: Int) = arrayOfNulls<FileArg>(size)
        }
    }

    class Binding(val root: View) {
        val messageText: TextView = root.findViewById(R.id.attachments_message)
        val filesList: LinearLayout = root.findViewById(R.id.attachments_files)
        val addFileButton: Button = root.findViewById(R.id.attachments_add_file)
        val addImageButton: Button = root.findViewById(R.id.attachments_add_image)
        val addVideoButton: Button = root.findViewById(R.id.attachments_add_video)
        val takePhotoButton: Button = root.findViewById(R.id.attachments_take_photo)
        val addLinkButton: Button = root.findViewById(R.id.attachments_add_link)
        val addDriveLinkButton: Button = root.findViewById(R.id.attachments_add_drive_link)
        val confirmButton: Button = root.findViewById(R.id.attachments_confirm)
    }

    companion object {
        private const val FILES = "files"
        private const val PHOTOS_ONLY = "photos_only"
        private const val LINKS_ONLY = "links_only"
        /**
         * onActivityResult matches the image editor's result on this code.
         */
        const val MEDIA_PICKER_REQUEST = 1212

        /** Opens the sheet over the given files and links (ClickHandler(0)). */
        fun show(
            parentFragmentManager: FragmentManager,
            submittedFiles: ArrayList<Attachment>,
            submittedLinks: ArrayList<AttachmentUrlItem>,
            styleClass: String,
            dialogCallback: (List<Attachment>) -> Unit,
            urlCallback: (AttachmentUrlItem?) -> Unit,
            photosOnly: Boolean,
            linksOnly: Boolean,
        ) {
            val dialog = AttachmentsBottomSheetDialog()
            dialog.arguments = bundleOf(
                FILES to ArrayList(submittedFiles.map { FileArg(it) }),
                "links" to ArrayList(submittedLinks.map { it.url }),
                "style_class" to styleClass,
                PHOTOS_ONLY to photosOnly,
                LINKS_ONLY to linksOnly,
            )
            dialog.dialogCallback = dialogCallback
            dialog.urlCallback = urlCallback
            dialog.show(parentFragmentManager, AttachmentsBottomSheetDialog::class.java.simpleName)
        }
    }
}
