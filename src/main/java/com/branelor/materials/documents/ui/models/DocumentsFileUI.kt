package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The file DownloadFileDialog saves into Downloads as fileName.fileExtension.
 */
@Keep
data class DocumentsFileUI(
    val url: String = "",
    val fileName: String = "",
    val fileExtension: String = ""
) : Serializable
