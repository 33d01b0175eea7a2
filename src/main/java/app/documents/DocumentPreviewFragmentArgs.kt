/*
 * Holds the one required DocumentOptions navigation argument of DocumentPreviewFragment.
 * fromBundle either returns a complete object or throws.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentOptions
import java.io.Serializable

/**
 *
 * Data transfer object for [DocumentPreviewFragment]
 *
 *
 */

data class DocumentPreviewFragmentArgs(
    val document: DocumentOptions,
) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal DocumentOptions,
            // an app class.
            bundle.classLoader = DocumentPreviewFragmentArgs::class.java.classLoader
            val __document : DocumentOptions?
            if (bundle.containsKey("document")) {
                // This runtime check lets only Parcelable or Serializable DocumentOptions be read.
                // Any other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java) ||
                    Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                    __document = bundle.get("document") as DocumentOptions?
                } else {
                    throw UnsupportedOperationException(DocumentOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A "document" key that holds null throws IllegalArgumentException. A missing key
                // throws too (below), because there is no default to fall back on.
                if (__document == null) {
                    throw IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(__document)
        }
    }
}
