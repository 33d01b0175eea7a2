package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The owner of a document, carried inside a DocumentDetail; Serializable like it.
 */
@Keep
class Owner : Serializable
