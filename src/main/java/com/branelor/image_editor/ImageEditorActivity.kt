package com.branelor.image_editor

import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.StaticBinding
import com.branelor.core_ui.BaseActivityVM
import com.google.android.material.appbar.MaterialToolbar
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File

/**
 * The image editor screen; injected by ImageEditorSubcomponent. Its screen joins later. TEMPORARY:
 * the members below showDeleteMenu are the ones FilesResultHandler's picker branch and
 * ui/CompositeCallback's toolbar branch read.
 */
abstract class ImageEditorActivity : BaseActivityVM<ImageEditorActivity.Binding>() {
    abstract fun showDeleteMenu()
    abstract fun onInputPhotoOptionSelected(option: ChooseInputPhotoBottomSheetDialog.Option)
    abstract var photoFile: File
    abstract var pendingUri: Uri?
    abstract val authority: String
    abstract val viewModel: ViewModel
    abstract fun savePhotoPath(path: String)
    abstract fun createTempImageFile(name: String): File
    /** Drops the picture being edited (the delete dialog's Yes). */
    abstract fun deleteImage()

    abstract class ViewModel {
        abstract val selectedImages: LiveData<List<Any>>
        abstract val isCropping: MutableLiveData<Boolean>
        /** The edited pictures handed back to the caller (ClickHandler(5)). */
        abstract val images: LiveData<List<Any>>
    }

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val toolbar: MaterialToolbar
        abstract val taskSpinner: View
        abstract val ivEditImage: CropImageView
        abstract val textInput: android.widget.EditText
    }
}
