package com.branelor.image_editor

import android.content.DialogInterface
import com.branelor.image_editor.ImageEditorActivity

/** The delete dialog's Yes: the editor drops its picture. */
class DeleteClickListener(val activity: ImageEditorActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = activity.deleteImage()
}
