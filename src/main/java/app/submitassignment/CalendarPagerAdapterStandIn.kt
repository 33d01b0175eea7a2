package app.submitassignment

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

/**
 * Placeholder for CalendarPagerAdapter, which is not in the tree: the members
 * DispatchingClickListener(0) reads. It is a placeholder that no screen creates: no line of the
 * source tree describes its screen.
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
