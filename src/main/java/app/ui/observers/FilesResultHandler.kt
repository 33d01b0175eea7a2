/*
 * Routes activity results and toolbar clicks for several screens, with index choosing the result
 * branch and target cast to the matching screen type. Index 1 handles a Boolean permission result
 * for HomeFragment. Index 3 passes a chosen file's write descriptor to an attachment download for
 * MessagesThreadFragment. Any other index processes a picked or captured image for
 * ImageEditorActivity. The menu listener always treats target as CombinedFeedFragment and opens a
 * single-choice filter sheet. Every cast is unchecked, so index and target have to be created as a
 * matching pair.
 */
package app.ui.observers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.system.ErrnoException
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import app.chat.binding.ChatThreadBinding
import app.chat2.DownloadResultListener
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import app.utils.ContextUtils

// index selects which screen's result callback this instance serves
class FilesResultHandler(val index: Int, val target: Any) : ActivityResultCallback<Any?>, Toolbar.OnMenuItemClickListener {
    /**
     * Any index other than 1 and 3, including 0 and 2, falls to the image editor branch.
     */
    override fun onActivityResult(result: Any?) {
        when (index) {
            1 -> {
                val fragment = target as HomeFragment
                // result must be a non-null Boolean. A false result leaves the permission view
                // visible.
                if (result as Boolean) {
                    fragment.binding.permissionView.visibility = View.GONE
                    fragment.sharedMenuViewModel.showGroupsMenu()
                }
            }
            3 -> {
                val fragment = target as MessagesThreadFragment
                // A null result, or any code other than RESULT_OK, shows the error snackbar. An OK
                // result with no intent or no URI does nothing.
                val activityResult = result as ActivityResult?
                if (activityResult?.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val fileUri = data.data
                        val parcelFileDescriptor: ParcelFileDescriptor?
                        if (fileUri != null) {
                            // The chosen URI is opened in write mode, and the descriptor is
                            // handed, together with selectedAttachmentId, to the attachment cache
                            // download. It is not closed here.
                            parcelFileDescriptor =
                                fragment.requireContext().contentResolver.openFileDescriptor(
                                    fileUri,
                                    "w"
                                )
                            fragment.attachmentCache.downloadAttachment(
                                fragment.selectedAttachmentId,
                                parcelFileDescriptor,
                                DownloadResultListener(fragment)
                            )
                        }
                    }
                } else ContextUtils.showSnackbar(
                    (fragment.binding as ChatThreadBinding).root,
                    R.string.error_message,
                    true
                )
            }
            else -> {
                val fragment = target as ImageEditorActivity
                result as ActivityResult
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        val data = result.data
                        if (data != null) {
                            var imageUri: Uri? = null
                            // A missing data URI or a capture action means the photo was written
                            // to photoFile. Its path is then saved, and a FileProvider URI under
                            // the activity's authority is built for it. Otherwise the picked URI
                            // is used as is.
                            if (data.data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                                fragment.savePhotoPath(fragment.photoFile.absolutePath)
                                imageUri = FileProvider.getUriForFile(
                                    fragment,
                                    fragment.authority,
                                    fragment.photoFile
                                )
                            } else {
                                imageUri = data.data
                            }

                            var isUriReadError = false

                            if (imageUri != null) {
                                var inputStream: InputStream? = null
                                // Opening and closing the stream only probes readability. A
                                // FileNotFoundException caused by ErrnoException marks the URI
                                // unreadable, and so does any other exception.
                                try {
                                    inputStream = fragment.contentResolver.openInputStream(imageUri)
                                    inputStream?.close()
                                } catch (e: FileNotFoundException) {
                                    // A FileNotFoundException with any other cause leaves the flag
                                    // false, so the copy below still runs.
                                    if (e.cause is ErrnoException) {
                                        isUriReadError = true
                                    }
                                } catch (e: Exception) {
                                    isUriReadError = true
                                }
                            }
                            // Permission is requested only when the probe failed and
                            // READ_EXTERNAL_STORAGE is not granted, with request code 0, and the
                            // URI is stored in pendingUri. If the read failed while permission is
                            // already granted, nothing is loaded.
                            if (fragment.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && isUriReadError) {
                                imageUri?.let {
                                    fragment.pendingUri = imageUri
                                }
                                fragment.requestPermissions(
                                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                    0
                                )
                            }
                            // When the URI is readable, its content is copied into a new temp file
                            // named photo followed by the current millis and .jpg, and photoFile
                            // then points at that copy. The image view is still given the source
                            // URI.
                            if (!isUriReadError) {
                                if (imageUri != null) {
                                    val parcelFileDescriptor: ParcelFileDescriptor? =
                                        fragment.contentResolver.openFileDescriptor(imageUri, "r")
                                    val inputStream: FileInputStream =
                                        FileInputStream(parcelFileDescriptor?.fileDescriptor)
                                    val input = inputStream
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val temporaryImageFile = fragment.createTempImageFile(
                                        "photo$currentTimeMillis.jpg"
                                    )
                                    val out: OutputStream =
                                        FileOutputStream(temporaryImageFile.absolutePath)
                                    var read: Int
                                    val bytes = ByteArray(4096)
                                    // read holds the byte count of each chunk, and -1 marks the
                                    // end of the stream. Only the filled part of the 4096-byte
                                    // buffer is written, so a final chunk of 100 bytes writes 100
                                    // bytes.
                                    while (input.read(bytes).also { read = it } != -1) {
                                        out.write(bytes, 0, read)
                                    }
                                    out.close()
                                    input.close()
                                    parcelFileDescriptor?.close()
                                    fragment.photoFile = temporaryImageFile
                                }
                                fragment.binding.ivEditImage.setImageUriAsync(imageUri)
                            }
                        } else {
                            fragment.photoFile.absolutePath
                            // With no result intent, the current photoFile is shown directly
                            // through a file URI.
                            fragment.binding.ivEditImage.setImageUriAsync(
                                Uri.fromFile(fragment.photoFile)
                            )
                        }
                        // A missing or empty photoFile leaves the saved path unchanged. For a
                        // camera capture, the path was already saved before the copy, so this
                        // saves again with the copied file's path.
                        if (fragment.photoFile.exists() && fragment.photoFile.length() > 0) {
                            fragment.savePhotoPath(fragment.photoFile.absolutePath)
                        }
                    }
                    // Cancelling finishes the activity with RESULT_CANCELED only when no images
                    // are selected yet; otherwise the editor stays open. Other result codes do
                    // nothing.
                    Activity.RESULT_CANCELED ->
                        if (fragment.viewModel.selectedImages.value.isNullOrEmpty()) {
                            fragment.setResult(Activity.RESULT_CANCELED, Intent())
                            fragment.finish()
                        }
                }
            }
        }
    }

    /**
     * target must be a CombinedFeedFragment. Every item id, handled or not, returns true, so the
     * click is always reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        target as CombinedFeedFragment
        when (item.itemId) {
            R.id.live_feed_filter -> {
                with(target.combinedFeedViewModel) {
                    // The sheet lists the view model's current items, or an empty array when there
                    // are none. It preselects selectedItem's entityId, or -1 when nothing is
                    // selected, and the two handlers receive the select and clear events.
                    target.parentFragmentManager.let { manager ->
                        this.items.value?.toTypedArray().orEmpty().let { items ->
                            SelectionBottomSheetDialog.showSingleSelection(
                                manager,
                                "Select Filter",
                                items,
                                this.selectedItem.value?.entityId ?: -1L,
                                FeedItemSelectionHandler(target),
                                ClearFeedSelectionAction(target)
                            )
                        }
                    }
                }
            }
        }
        return true
    }
}
