package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A long text, such as an assignment's content or a post's; folded, it shows its first lines. */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var isExpanded = true
        private set

    fun toggle() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else FOLDED_LINES
    }

    private companion object {
        const val FOLDED_LINES = 2
    }
}
