/*
 * A chat participant whose role is a string resource id. It is Parcelable so that it can travel
 * through a Parcel, and its fullName is what ChatUI matches against a thread title.
 */
package app.chat3

import android.os.Parcel
import android.os.Parcelable

data class ParticipantUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatar: String,
    val role: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each !! throws if a string
     * read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * Example: Ann and Lee give "Ann Lee", with a single space between them.
     */
    fun fullName() = "$firstName $lastName"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatar)
        parcel.writeInt(role)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the Parcelable machinery finds it when it rebuilds instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ParticipantUI> {
        override fun createFromParcel(parcel: Parcel): ParticipantUI {
            return ParticipantUI(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantUI?> {
            return arrayOfNulls(size)
        }
    }
}
