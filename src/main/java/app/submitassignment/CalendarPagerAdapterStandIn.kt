package app.submitassignment

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

/**
 * TEMPORARY stand-in for CalendarPagerAdapter, which is not in the tree: the members
 * DispatchingClickListener(0) reads. Drop this file from build/sources/dialog.txt (and delete it)
 * when the real adapter is written.
 */
abstract class CalendarPagerAdapter {
    abstract val binding: Binding

    abstract class Binding {
        abstract val etlAttachments: ExpandableAttachmentList
        abstract val attachmentsHeader: AttachmentsHeader
    }

    abstract class AttachmentsHeader {
        abstract fun collapse()
    }
}
