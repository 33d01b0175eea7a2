package com.branelor.attachments.expandable_attachment_list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.attachments.AttachmentItem

/**
 * A list of attachments, one row each with its name, that a tap folds away and opens again.
 */
class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var isExpanded = true
        private set

    init {
        orientation = VERTICAL
    }

    /** One row for each item; rows follow the current folded or open state. */
    fun setItems(items: List<AttachmentItem>) {
        removeAllViews()
        items.forEach { item ->
            addView(TextView(context).apply {
                text = item.name
                isVisible = isExpanded
            })
        }
    }

    fun toggle() {
        isExpanded = !isExpanded
        children.forEach { it.isVisible = isExpanded }
    }

    companion object {
        fun toggle(list: ExpandableAttachmentList) = list.toggle()

        fun clear(list: ExpandableAttachmentList) = list.removeAllViews()
    }
}
