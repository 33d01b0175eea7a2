package app.chat2

import com.branelor.chat.ui.MessagesThreadAttachmentsFragment

/**
 * TEMPORARY stand-in for app/chat2/AttachmentsListener.kt (not in the build: it waits for the
 * thread attachments screen's binding and adapter): the listener ResultHandler(1) hands the
 * download. Drop this file from build/sources/dispatch2.txt (and delete it) when the real
 * listener joins.
 */
open class AttachmentsListener(val fragment: MessagesThreadAttachmentsFragment)
