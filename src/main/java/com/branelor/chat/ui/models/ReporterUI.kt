/*
 * Holds a reporter's identity and parcels its five string fields. The secondary constructor reads
 * them in the same order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReporterUI(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = "",
) : Parcelable {
    /**
     * Positional reads: swapping any two lines here or in writeToParcel silently swaps field
     * values, and a null string throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(friendlyId)
        parcel.writeString(id)
        parcel.writeString(lastName)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReporterUI> {
        override fun createFromParcel(parcel: Parcel): ReporterUI {
            return ReporterUI(parcel)
        }

        override fun newArray(size: Int): Array<ReporterUI?> {
            return arrayOfNulls(size)
        }
    }
}
