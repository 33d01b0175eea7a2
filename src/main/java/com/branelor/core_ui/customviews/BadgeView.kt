/*
 * A text view that shows a count and is gone, taking no layout space, unless the count is above
 * zero.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A count badge, hidden while the count is 0.
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setBadgeCount(count: Int) {
        text = count.toString()
        visibility = if (count > 0) VISIBLE else GONE
    }
}
