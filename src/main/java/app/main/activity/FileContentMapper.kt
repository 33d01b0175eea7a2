package app.main.activity

import com.google.gson.annotations.SerializedName

/**
 * The shapes of a file shared into the app: the JSON content ([FileContent]) and the content
 * types each [FileType] covers.
 */
class FileContentMapper {

    data class FileContent(
        @SerializedName("url") val url: String = "",
        @SerializedName("name") val name: String = ""
    )

    enum class FileType(val types: List<String>) {
        DOCUMENT(listOf("application/pdf", "application/msword", "text/plain")),
        IMAGE(listOf("image/jpeg", "image/png", "image/gif")),
        VIDEO(listOf("video/mp4", "video/quicktime"))
    }
}
