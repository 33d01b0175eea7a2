package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A screen's main action button; [reset] makes it usable again after an action ran. */
class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {
    fun reset() {
        isEnabled = true
    }
}
