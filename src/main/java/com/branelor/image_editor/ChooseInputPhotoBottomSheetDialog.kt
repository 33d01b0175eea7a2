package com.branelor.image_editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat2.ViewClickListener
import app.submitassignment.DispatchingClickListener
import com.branelor.georgetownsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Where the image editor's picture comes from: the camera (DispatchingClickListener(7)) or the
 * gallery (ViewClickListener(4)). The editor shows it (FragmentObserver(6)) and sets the callback.
 */
class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {
    enum class Option { CAMERA, GALLERY }

    var onSelectedOption: (Option) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.choose_input_photo_bottom_sheet_dialog, container, false).apply {
            findViewById<View>(R.id.camera_option).setOnClickListener(DispatchingClickListener(7, this@ChooseInputPhotoBottomSheetDialog))
            findViewById<View>(R.id.gallery_option).setOnClickListener(ViewClickListener(4, this@ChooseInputPhotoBottomSheetDialog))
        }
}
