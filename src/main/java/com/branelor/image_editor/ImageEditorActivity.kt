package com.branelor.image_editor

import androidx.databinding.ViewDataBinding
import com.branelor.core_ui.BaseActivityVM

/** The image editor screen; injected by ImageEditorSubcomponent. Its screen joins later. */
abstract class ImageEditorActivity : BaseActivityVM<ViewDataBinding>()
