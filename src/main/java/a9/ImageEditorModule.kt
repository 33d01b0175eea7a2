package a9

import androidx.lifecycle.ViewModel
import dagger.internal.Factory

/** Factory of [ImageEditorViewModel], used as one instance through its Holder. */
class ImageEditorModule : Factory<ViewModel> {
    override fun get(): ViewModel = ImageEditorViewModel()

    object Holder {
        @JvmField
        val INSTANCE = ImageEditorModule()
    }
}
