/*
 * Carries the required documentId navigation argument and rebuilds it from a Bundle. fromBundle
 * throws IllegalArgumentException with one message when the key is absent and a different one when
 * the key is present but holds null.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocumentDetailsFragmentArgs(
    val documentId: String,
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // Sets the Bundle's class loader before any value is read from it.
            bundle.classLoader = DocumentDetailsFragmentArgs::class.java.classLoader
            return DocumentDetailsFragmentArgs(
                bundle.getString("documentId") ?: throw IllegalArgumentException(
                    "Argument \"documentId\" is marked as non-null but was passed a null value."
                ).takeIf { bundle.containsKey("documentId") } ?: throw IllegalArgumentException(
                    "Required argument \"documentId\" is missing and does not have an android:defaultValue"
                )
            )
        }
    }
}
