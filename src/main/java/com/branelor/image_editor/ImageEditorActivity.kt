package com.branelor.image_editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import app.dispatch.ObserverDispatch
import app.providers.bindings.DialogClickListener
import app.submitassignment.ClickHandler
import app.submitassignment.FragmentObserver
import app.submitassignment.LiveDataObserver2
import app.ui.StaticBinding
import app.ui.observers.FilesResultHandler
import com.branelor.core_ui.BaseActivityVM
import com.branelor.georgetownsc.R
import com.google.android.material.appbar.MaterialToolbar
import com.theartofdev.edmodo.cropper.CropImageView
import ui.CompositeCallback
import java.io.File
import java.io.FileOutputStream

/**
 * The image editor: the picture its caller hands in (the intent's data) or one picked from the
 * photo source sheet, cropped and rotated from the toolbar; the done button hands the edited
 * pictures back (ClickHandler(5)). Injected by ImageEditorSubcomponent.
 */
class ImageEditorActivity : BaseActivityVM<ImageEditorActivity.Binding>() {

    val viewModel: ImageEditorViewModel by viewModels { viewModelFactory }

    lateinit var photoFile: File
    var pendingUri: Uri? = null
    val authority: String get() = "$packageName.image_editor.provider"

    private val pickPhoto = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        FilesResultHandler(2, this).onActivityResult(it)
    }

    override fun getLayoutId() = R.layout.image_editor_activity

    override fun initUI() {
        photoFile = createTempImageFile("photo${System.currentTimeMillis()}.jpg")
        binding.toolbar.inflateMenu(R.menu.image_editor_menu)
        binding.toolbar.setOnMenuItemClickListener(CompositeCallback(1, this))
        binding.ivEditImage.setOnCropImageCompleteListener { view, result -> onCropped(view, result.bitmap) }
        binding.applyCropButton.setOnClickListener(DialogClickListener(6, this))
        binding.doneButton.setOnClickListener(ClickHandler(5, this))
        viewModel.isCropping.observe(this, ObserverDispatch(8, this))
        viewModel.isCropping.observe(this) { binding.applyCropButton.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.hasImage.observe(this, LiveDataObserver2(5, this))
        viewModel.choosePhoto.observe(this, FragmentObserver(this, 6))
        // The caller's picture comes in as a picker's result would; takePhoto's caller goes to the
        // camera at once; otherwise the sheet asks.
        val uri = intent.data
        if (uri != null) FilesResultHandler(2, this).onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().setData(uri)))
        else if (intent.getBooleanExtra(TAKE_PHOTO, false)) onInputPhotoOptionSelected(ChooseInputPhotoBottomSheetDialog.Option.CAMERA)
        else viewModel.choosePhoto.value = 0
    }

    fun showDeleteMenu() {
        binding.taskSpinner.visibility = View.VISIBLE
        binding.toolbar.menu.findItem(R.id.delete_menu).isVisible = true
    }

    fun onInputPhotoOptionSelected(option: ChooseInputPhotoBottomSheetDialog.Option) {
        val intent = when (option) {
            ChooseInputPhotoBottomSheetDialog.Option.CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, photoFile))
            ChooseInputPhotoBottomSheetDialog.Option.GALLERY -> Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        pickPhoto.launch(intent)
    }

    /** The picture at [path] is the one being edited and the one handed back. */
    fun savePhotoPath(path: String) {
        viewModel.selectedImages.value = arrayListOf(path)
        viewModel.images.value = arrayListOf(path)
        viewModel.hasImage.value = true
    }

    fun createTempImageFile(name: String): File = File(cacheDir, name)

    /** Drops the picture being edited (the delete dialog's Yes). */
    fun deleteImage() {
        binding.ivEditImage.setImageBitmap(null)
        viewModel.selectedImages.value = emptyList()
        viewModel.images.value = emptyList()
        viewModel.hasImage.value = false
    }

    /** Applies the crop overlay's window. */
    fun save() {
        binding.ivEditImage.getCroppedImageAsync()
    }

    /** A crop or rotation is done: the picture shows and is written back to [photoFile]. */
    private fun onCropped(view: CropImageView, bitmap: Bitmap) {
        FileOutputStream(photoFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        view.setImageBitmap(bitmap)
        view.setShowCropOverlay(false)
        viewModel.isCropping.value = false
        binding.toolbar.menu.findItem(R.id.rotate_menu).isEnabled = true
        savePhotoPath(photoFile.absolutePath)
    }

    /** Binding of image_editor_activity. */
    class Binding(root: View) : StaticBinding(null, root, 0) {
        val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
        val taskSpinner: View = root.findViewById(R.id.task_spinner)
        val ivEditImage: CropImageView = root.findViewById(R.id.iv_edit_image)
        val textInput: EditText = root.findViewById(R.id.text_input)
        val applyCropButton: Button = root.findViewById(R.id.apply_crop_button)
        val doneButton: Button = root.findViewById(R.id.done_button)

        init {
            setRootTag(root)
        }
    }

    companion object {
        /** The extra with which app.helpers.takePhoto opens the editor on its camera. */
        const val TAKE_PHOTO = "take_photo"
    }
}
