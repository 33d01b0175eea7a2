package com.branelor.image_editor

import androidx.lifecycle.ViewModel
import dagger.internal.Factory

/** Factory of [ImageEditorViewModel], used as one instance through its Holder. */
class ImageEditorViewModel_Factory : Factory<ViewModel> {
    override fun get(): ViewModel = ImageEditorViewModel()

    object Holder {
        @JvmField
        val INSTANCE = ImageEditorViewModel_Factory()
    }
}
