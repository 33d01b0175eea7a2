package directory.model

import com.google.gson.annotations.SerializedName

/** One file's or folder's info, as the details screen shows it. */
data class DocumentInfo(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("mime_type") val mimeType: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("children_count") val childrenCount: Int = 0
)
