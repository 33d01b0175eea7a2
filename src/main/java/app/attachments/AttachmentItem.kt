package app.attachments

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A file or link attached to a message or a submission, as the lists show it.
 */
data class AttachmentItem(
    val id: String = "",
    val name: String = "",
    val url: String = "",
    val contentType: String = "",
    /** Set while a picked file is not uploaded yet; null once the item points at [url]. */
    val localFileUri: Uri? = null,
    val createdAt: String = "",
    val isFlagged: Boolean = false
) : Parcelable {
    /** What accessibility services read for the item: its name. */
    @JvmField
    val accessibilityContent: String = name

    /** The preview image of the item is the file itself. */
    @JvmField
    val imgUrl: String = url

    @JvmField
    val fileId: String = id

    /** The name a download of it is saved under. */
    @JvmField
    val fileName: String = name

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(contentType)
        parcel.writeParcelable(localFileUri, flags)
        parcel.writeString(createdAt)
        parcel.writeInt(if (isFlagged) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /** Reads the fields in the order writeToParcel writes them. */
    companion object CREATOR : Parcelable.Creator<AttachmentItem> {
        override fun createFromParcel(parcel: Parcel): AttachmentItem = AttachmentItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readString()!!,
            parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<AttachmentItem?> = arrayOfNulls(size)
    }
}
