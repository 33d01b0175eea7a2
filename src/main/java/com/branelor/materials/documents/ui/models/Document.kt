package com.branelor.materials.documents.ui.models

/**
 * Base of the items shown in the documents list; only the name is shared.
 */
open class Document(
    val name: String = ""
)
