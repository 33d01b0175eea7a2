/*
 * Holds one chat message in a thread: identity, sender, association, attachments, text, read
 * receipts, flag details, type and visibility. Every field except status has a default, so a
 * caller must always pass status.
 */
package com.branelor.chat.message_thread.provider.domain.models

import androidx.annotation.Keep
import app.chat.Participant
import app.chat.models.Association
import app.chat.models.MessageType
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO

@Keep
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: Participant = Participant(),
    val association: Association = Association(),
    val messageAttachments: List<MessageAttachment> = listOf(),
    val content: String = "",
    val readReceipts: List<Any> = listOf(),
    val status: Int,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsDTO? = null,
    val messageType:MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
    val visibility: String = ""
)
