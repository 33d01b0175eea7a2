package com.branelor.image_editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** View model of the image editor. */
class ImageEditorViewModel : ViewModel() {

    /** The pictures picked into the editor (their local copies' paths). */
    val selectedImages = MutableLiveData<List<Any>>(emptyList())

    /** True while the crop overlay shows; the toolbar's actions wait for it (ObserverDispatch(8)). */
    val isCropping = MutableLiveData(false)

    /** The edited pictures handed back to the caller (ClickHandler(5)). */
    val images = MutableLiveData<List<Any>>()

    /** Whether there is a picture to delete (LiveDataObserver2(5)). */
    val hasImage = MutableLiveData(false)

    /** Asks for the photo source sheet (FragmentObserver(6)). */
    val choosePhoto = MutableLiveData<Int>()
}
