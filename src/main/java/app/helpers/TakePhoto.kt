package app.helpers

import android.content.Intent
import androidx.fragment.app.Fragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity

/**
 * Starts taking a picture for [fragment] with the image editor's camera: the editor opens on the
 * camera, not on its photo source sheet, and hands the edited picture back to the fragment's
 * onActivityResult (MEDIA_PICKER_REQUEST, the paths under "images").
 */
fun takePhoto(fragment: Fragment, multiple: Boolean, altDescriptionRequired: Boolean) =
    fragment.startActivityForResult(
        Intent(fragment.requireContext(), ImageEditorActivity::class.java).putExtra(ImageEditorActivity.TAKE_PHOTO, true),
        AttachmentsBottomSheetDialog.MEDIA_PICKER_REQUEST
    )
