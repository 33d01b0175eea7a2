/*
 * Gson model of a message attachment, with every field nullable.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Snake_case names are written on output. Reading also accepts the camelCase alternates, so either
 * spelling fills altText, fileName and mimeType.
 */
data class AttachmentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "alt_text", alternate = ["altText"])
    val altText: String? = null,
    @SerializedName(value = "file_name", alternate = ["fileName"])
    val fileName: String? = null,
    @SerializedName(value = "mime_type", alternate = ["mimeType"])
    val mimeType: String? = null,
    @SerializedName("url")
    val url: String? = null
)
