package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Multi-word keys list snake_case first with a camelCase alternate; all fields nullable.
 */
data class AttachmentDTO(
    @c_2("id")
    val id: String? = null,
    @c_2(value = "alt_text", alternate = ["altText"])
    val altText: String? = null,
    @c_2(value = "file_name", alternate = ["fileName"])
    val fileName: String? = null,
    @c_2(value = "mime_type", alternate = ["mimeType"])
    val mimeType: String? = null,
    @c_2("url")
    val url: String? = null
)
