/*
 * Holds one stored target and implements four unrelated callback interfaces, each of which casts
 * that target to the type it needs. A notification-settings activity result checks again whether
 * notifications are enabled and, if so, shows the groups menu and hides the permission view.
 * Breadcrumb handler registration goes to the proxy's current source, and the handler is also
 * queued while that source is the disabled one. Committed IME content is wrapped into a
 * ContentInfoCompat and offered to the target view. Toolbar clicks in the image editor open a
 * delete confirmation, start crop mode or rotate the image.
 */
package ui

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.branelor.app.home.ui.HomeFragment
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import com.theartofdev.edmodo.cropper.CropImageView
import com.branelor.image_editor.NoOpClickListener
import com.branelor.image_editor.DeleteClickListener
import app.utils.ContextUtils

/**
 * Each callback casts target to the type it needs, so a target of another type throws
 * ClassCastException. [kind] tells the registrations apart: 0 HomeFragment's notification
 * settings result, 1 the image editor's toolbar.
 */
class CompositeCallback(
    val kind: Int,
    val target: Any,
) : ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener,
    BreadcrumbSource,
    InputConnectionCompat.OnCommitContentListener
{
    override fun onActivityResult(o: ActivityResult) {
        (target as HomeFragment).apply {
            // requireActivity throws if the fragment is not attached when the result arrives.
            val context = requireActivity().applicationContext
            val notificationManager = NotificationManagerCompat.from(context)
            // When notifications are still disabled nothing changes, so the permission view stays
            // visible.
            if (ContextUtils.areNotificationsEnabled(notificationManager)) {
                sharedMenuViewModel.showGroupsMenu()
                binding.permissionView.visibility = View.GONE
            }
        }
    }

    override fun registerBreadcrumbHandler(observer: BreadcrumbHandler?) {
        val subject = target as AnalyticsDeferredProxy
        // Both steps run under the subject's lock. While the source is the disabled one, the
        // handler is also kept in the list, for the real source once analytics is available.
        synchronized(subject) {
            if (subject.breadcrumbSource is DisabledBreadcrumbSource) {
                subject.breadcrumbHandlerList.add(observer)
            }
            // The current source gets the handler in every case, including when it is the disabled
            // one.
            subject.breadcrumbSource.registerBreadcrumbHandler(observer)
        }
    }

    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var opts: Bundle? = opts
        // With INPUT_CONTENT_GRANT_READ_URI_PERMISSION on N_MR1 and later, permission is requested first, and a failure rejects
        // the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                info.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // On N_MR1 and later, unwrap gives the platform InputContentInfo, which is put into
            // the extras under this key.
            val inputContentInfo = info.unwrap() as android.view.inputmethod.InputContentInfo
            // Copying the bundle leaves the caller's bundle unchanged; a null bundle is replaced
            // by a new, empty one.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        // The clip has exactly one item, the content URI, under the description taken from info.
        val clip = ClipData(info.description, ClipData.Item(info.contentUri))
        // The builder picks its implementation by API level.
        val builderCompatImpl = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builderCompatImpl.setLinkUri(info.linkUri)
        builderCompatImpl.setExtras(opts)
        var isHandled: Boolean
        // The content counts as handled only when nothing of it is left over.
        isHandled = ViewCompat.performReceiveContent(
            view,
            builderCompatImpl.build()
        ) == null

        return isHandled
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as ImageEditorActivity
        if (item.itemId == R.id.delete_menu) {
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setTitle(activity.resources.getString(R.string.delete_image_title))
                .setMessage(activity.resources.getString(R.string.delete_image_text))

            builder.setNegativeButton(R.string.no, NoOpClickListener())
            // This method only builds and shows the dialog; the positive button's listener
            // receives the activity, and the negative one gets a NoOpClickListener.
            builder.setPositiveButton(R.string.yes, DeleteClickListener(activity))

            val dialog = builder.create()
            dialog.show()
        } else if (item.itemId == R.id.crop_menu) {
            val binding = activity.binding
            // A crop click while the overlay is already showing does nothing, so isCropping is set
            // only on the first click.
            if (!binding.ivEditImage.isShowCropOverlay) {
                activity.viewModel.isCropping.value = true
                binding.ivEditImage.setShowCropOverlay(true)
                binding.ivEditImage.setGuidelines(CropImageView.Guidelines.ON)
            }
        } else if (item.itemId == R.id.rotate_menu) {
            val binding = activity.binding
            // This lookup shadows the clicked item, and the method never enables it again.
            val item = binding.toolbar.menu.findItem(R.id.rotate_menu)
            item.isEnabled = false
            // A negative angle of 90 rotates by a quarter turn; the cropped image is then
            // requested asynchronously, so its result does not come back from this call.
            binding.ivEditImage.rotateImage(-90)

            binding.ivEditImage.getCroppedImageAsync()
        }

        // True is returned for every item, including ids that match none of the branches.
        return true
    }
}
