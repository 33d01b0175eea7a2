package directory.model

import com.google.gson.annotations.SerializedName

/**
 * A directory search result; the documents screen maps it to a folder.
 */
data class Directory(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String? = null,
    @SerializedName("items") val items: List<DirectoryItem> = emptyList()
)

/** One entry of a directory: a folder (its mime type says so) or a file with its url. */
data class DirectoryItem(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("mime_type") val mimeType: String = "",
    @SerializedName("url") val url: String = ""
)
