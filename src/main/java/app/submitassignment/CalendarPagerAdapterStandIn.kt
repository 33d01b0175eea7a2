package app.submitassignment

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

/**
 * Placeholder for CalendarPagerAdapter, which the app does not have: the members
 * DispatchingClickListener(0) reads. No screen creates one.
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
