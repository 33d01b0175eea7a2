package a9

import androidx.lifecycle.ViewModel

/** View model of the image editor. */
class ImageEditorViewModel : ViewModel()
