/*
 * Holds a chat recipient's display data and moves it across Android Parcel boundaries. The
 * secondary constructor reads the eight constructor fields in the same order writeToParcel writes
 * them, and CREATOR builds instances through that constructor. fullName and isSelected are
 * declared in the body, so they are not parceled and are left out of equals, hashCode and copy.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import com.branelor.georgetownsc.R

@Keep
data class RecipientUI(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    @StringRes val role: Int = R.string.student_type,
    val wards: String = "",
) : Parcelable {

    /**
     * Computed once at construction; an empty lastName still leaves a trailing space, so "Ada" and
     * "" give "Ada ".
     */
    val fullName = listOf(firstName, lastName).joinToString(separator = " ")

    /**
     * Starts false on every new instance, including ones rebuilt from a Parcel or made by copy, so
     * selection is lost across parceling.
     */
    val isSelected = ObservableBoolean(false)

    val placeHolderBackgroundColor: Int
        @ColorRes get() = R.color.tan10

    val placeHolderFontColor: Int
        @ColorRes get() = R.color.purpleEggplant

    /**
     * Reads must follow writeToParcel's order exactly; role sits in the seventh slot as an int,
     * and any null string throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatarUrl)
        parcel.writeString(email)
        parcel.writeInt(role)
        parcel.writeString(wards)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipientUI> {
        override fun createFromParcel(parcel: Parcel): RecipientUI {
            return RecipientUI(parcel)
        }

        override fun newArray(size: Int): Array<RecipientUI?> {
            return arrayOfNulls(size)
        }
    }
}
