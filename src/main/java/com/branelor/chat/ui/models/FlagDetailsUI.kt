package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.chat3.MessageFlagStatus
import app.chat3.ResolutionType

/**
 * The flag on a message as the thread shows it. Every field defaults, so FlagDetailsUI() is an
 * unresolved flag with no details.
 */
@Keep
data class FlagDetailsUI(
    val status: MessageFlagStatus = MessageFlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED,
    val messageFlagId: String = "",
    val reportedBy: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: ResolutionType = ResolutionType.RESOLUTION_TYPE_UNRESOLVED,
) : Parcelable {

    /**
     * True once the flag was resolved; a removed or unresolved flag is not.
     */
    val isResolved: Boolean
        get() = resolutionType == ResolutionType.RESOLUTION_TYPE_RESOLVED

    fun isNotResolved(): Boolean = !isResolved

    /**
     * Reads in the order writeToParcel writes; the enums travel by name.
     */
    constructor(parcel: Parcel) : this(
        MessageFlagStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        ReporterUI.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        ResolutionType.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeString(messageFlagId)
        reportedBy.writeToParcel(parcel, flags)
        parcel.writeString(resolvedAt)
        parcel.writeString(resolutionType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlagDetailsUI> {
        override fun createFromParcel(parcel: Parcel): FlagDetailsUI {
            return FlagDetailsUI(parcel)
        }

        override fun newArray(size: Int): Array<FlagDetailsUI?> {
            return arrayOfNulls(size)
        }
    }
}
