/*
 * Carries a chat thread and its participants to the UI and parcels it, including the nested
 * participant list. isGroupChat, participantRole and threadName all derive from participants. The
 * Parcel layout is the id, then the participant count, then each participant through
 * ParticipantUI's own writeToParcel and CREATOR, then wards and threadType.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.branelor.georgetownsc.R
import app.chat3.ParticipantUI
import app.utils.hasSingleItem

@Keep
data class ThreadUI(
    val id: String,
    val participants: List<ParticipantUI>,
    val wards: String = "",
    val threadType: String = "",
) : Parcelable {

    /**
     * The thread counts as a group whenever hasSingleItem returns false for participants.
     */
    val isGroupChat: Boolean
        get() = !hasSingleItem(participants)

    @StringRes
    fun participantRole(): Int {
        // Only the first participant's role is used; an empty list falls back to student_type.
        return participants.firstOrNull()?.role ?: R.string.student_type
    }

    fun threadName(): String {
        // Sorting by full name gives a stable order, and joinToString's default ", " separator
        // turns "Zoe Li" and "Al Ng" into "Al Ng, Zoe Li".
        return participants.sortedBy { it.fullName() }
            .joinToString { it.fullName() }
    }

    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        participants = parcel.readInt().let { size ->
            ArrayList<ParticipantUI>(size).apply {
                repeat(size) {
                    this += ParticipantUI.CREATOR.createFromParcel(parcel)
                }
            }
        },
        wards = parcel.readString()!!,
        threadType = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(participants.size)
        participants.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(wards)
        parcel.writeString(threadType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThreadUI> {
        override fun createFromParcel(parcel: Parcel): ThreadUI {
            return ThreadUI(parcel)
        }

        override fun newArray(size: Int): Array<ThreadUI?> {
            return arrayOfNulls(size)
        }
    }
}
