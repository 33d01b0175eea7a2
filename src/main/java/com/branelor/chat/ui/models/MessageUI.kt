/*
 * Holds one chat message's display state and carries it across Android component boundaries by
 * writing its fields to a Parcel and reading them back in the same order through the CREATOR
 * companion. The recipient and flag details are written inline by their own writeToParcel and read
 * back by their creators. The association and each attachment go through writeParcelable.
 * isVisible turns the visibility string into a show or hide decision.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.attachments.AttachmentItem
import app.chat.models.MessageType
import app.chat3.Visibility

@Keep
data class MessageUI(
    val deliveryId: String = "",
    val id: String = "",
    val content: String = "",
    var contentTranslation: String = "",
    val chatThreadId: String = "",
    val status: Int = 3,
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val associationUI: AssociationUI? = null,
    val messageAttachments: List<AttachmentItem> = listOf(),
    val showError: Boolean = false,
    val isFlagged: Boolean = false,
    var isTranslated: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    val wards: String = "",
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean,
    val visibility: String = ""
) : Parcelable {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy and is not written to
     * the parcel; after a round trip it is false.
     */
    var showTimestamp = false

    /**
     * The write order here must match the read order in createFromParcel, so a new field has to go
     * in at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryId)
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(contentTranslation)
        parcel.writeString(chatThreadId)
        parcel.writeInt(status)
        parcel.writeString(createdAt)
        createdBy.writeToParcel(parcel, flags)
        parcel.writeParcelable(associationUI, flags)
        // The count goes first so the reader knows how many items to read; two attachments write
        // 2, then two parcelables.
        parcel.writeInt(messageAttachments.size)
        messageAttachments.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (showError) 1 else 0)
        parcel.writeInt(if (isFlagged) 1 else 0)
        parcel.writeInt(if (isTranslated) 1 else 0)
        flagDetails.writeToParcel(parcel, flags)
        parcel.writeString(wards)
        parcel.writeString(messageType.name)
        parcel.writeInt(if(markAsRead) 1 else 0)
        parcel.writeString(visibility)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Every string read here uses !!, so a null in the stream throws rather than falling back to
     * the constructor default.
     */
    companion object CREATOR : Parcelable.Creator<MessageUI> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MessageUI {
            return MessageUI(
                deliveryId = parcel.readString()!!,
                id = parcel.readString()!!,
                content = parcel.readString()!!,
                contentTranslation = parcel.readString()!!,
                chatThreadId = parcel.readString()!!,
                status = parcel.readInt(),
                createdAt = parcel.readString()!!,
                createdBy = RecipientUI.CREATOR.createFromParcel(parcel),
                associationUI = parcel.readParcelable(MessageUI::class.java.classLoader),
                messageAttachments = List(parcel.readInt()) {
                    // readParcelable returns a nullable value, which is why the built list is cast
                    // to List<AttachmentItem>.
                    parcel.readParcelable<AttachmentItem>(MessageUI::class.java.classLoader)
                } as List<AttachmentItem>,
                showError = parcel.readInt() != 0,
                isFlagged = parcel.readInt() != 0,
                isTranslated = parcel.readInt() != 0,
                flagDetails = FlagDetailsUI.CREATOR.createFromParcel(parcel),
                wards = parcel.readString()!!,
                messageType = MessageType.valueOf(parcel.readString()!!),
                markAsRead = parcel.readInt() != 0,
                visibility = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessageUI?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * An empty or unknown visibility string matches no entry and falls back to VISIBILITY_SHOW, so
     * the message counts as visible; only a known name other than VISIBILITY_SHOW hides it.
     */
    fun isVisible(): Boolean{
        return (Visibility.values().find {
            visibility == it.name
        } ?: Visibility.VISIBILITY_SHOW) == Visibility.VISIBILITY_SHOW
    }


}
