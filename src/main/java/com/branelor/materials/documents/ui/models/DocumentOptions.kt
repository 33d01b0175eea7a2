package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The document an options sheet or the preview acts on; Serializable so it travels as a nav
 * argument.
 */
@Keep
data class DocumentOptions(
    val id: Long = 0,
    val name: String? = null,
    val url: String = "",
    val mimeType: String = "",
    private val link: Boolean = false
) : Serializable {
    fun isLink(): Boolean = link
}
