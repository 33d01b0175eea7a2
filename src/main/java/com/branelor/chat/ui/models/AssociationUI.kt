/*
 * Parcelable link targets of a message, each made of an id and a title. The sealed parent writes
 * id then title, and each subclass's CREATOR reads the two back in that order into its own type.
 * The parcel carries no mark of which subclass wrote it, so the reader must use the matching
 * CREATOR.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * What a message links to: an assignment or a PBIS note, each by id and title.
 */
@Keep
sealed class AssociationUI : Parcelable {
    abstract val id: String
    abstract val title: String

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class AssignmentUI(override val id: String, override val title: String) : AssociationUI() {
        companion object CREATOR : Parcelable.Creator<AssignmentUI> {
            override fun createFromParcel(parcel: Parcel): AssignmentUI {
                // The !! asserts that both strings were written as non-null; a null read throws
                // NullPointerException.
                return AssignmentUI(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AssignmentUI?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PbisNoteUI(override val id: String, override val title: String) : AssociationUI() {
        companion object CREATOR : Parcelable.Creator<PbisNoteUI> {
            override fun createFromParcel(parcel: Parcel): PbisNoteUI {
                return PbisNoteUI(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PbisNoteUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
