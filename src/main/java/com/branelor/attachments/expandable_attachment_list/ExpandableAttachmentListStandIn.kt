package com.branelor.attachments.expandable_attachment_list

import android.content.Context
import android.widget.LinearLayout

/**
 * TEMPORARY stand-in for ExpandableAttachmentList, which is not in the tree: the member
 * DispatchingClickListener(0) reads, ExpandableAttachmentList.toggle(list). Drop this file from
 * build/sources/dialog.txt (and delete it) when the real view is written.
 */
abstract class ExpandableAttachmentList(context: Context) : LinearLayout(context) {
    abstract fun toggle()

    companion object {
        fun toggle(list: ExpandableAttachmentList) = list.toggle()
    }
}
