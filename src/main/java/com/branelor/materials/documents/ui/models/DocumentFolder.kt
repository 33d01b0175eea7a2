package com.branelor.materials.documents.ui.models

/**
 * A folder of the documents list: the one shown (with its documents) or a subfolder in its list.
 */
class DocumentFolder(
    var id: Long = 0L,
    val folderId: Long = 0L,
    var folderName: String? = null,
    val documents: List<Document> = emptyList(),
    val rootDirectory: Boolean = false
) : Document(folderName.orEmpty())
