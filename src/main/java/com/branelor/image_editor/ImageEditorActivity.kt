package com.branelor.image_editor

import android.view.View
import app.ui.StaticBinding
import com.branelor.core_ui.BaseActivityVM
import com.google.android.material.appbar.MaterialToolbar

/** The image editor screen; injected by ImageEditorSubcomponent. Its screen joins later. */
abstract class ImageEditorActivity : BaseActivityVM<ImageEditorActivity.Binding>() {
    abstract fun showDeleteMenu()

    abstract class Binding(root: View) : StaticBinding(null, root, 0) {
        abstract val toolbar: MaterialToolbar
        abstract val taskSpinner: View
    }
}
