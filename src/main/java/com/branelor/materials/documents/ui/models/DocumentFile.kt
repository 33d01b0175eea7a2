/*
 * Holds a downloadable file's URL, name, size, extension and id, and passes fileName to Document
 * as its name.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep

@Keep
data class DocumentFile(
    val url: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val fileExtension: String = "",
    val id: Long = 0L
) : Document(
    name = fileName
)
