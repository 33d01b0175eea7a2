/*
 * Builds the download dialog's navigation arguments from a Bundle. "file" is required and must be
 * non-null. "share_file" is optional and defaults to false. Invalid input throws rather than
 * returning partial arguments.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DownloadFileDialogArgs constructor(
    val file: DocumentsFileUI,
    val shareFile: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // Sets the bundle's class loader to this app's loader so the stored DocumentsFileUI
            // can be unmarshalled.
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            val __file : DocumentsFileUI?
            if (bundle.containsKey("file")) {
                // Runtime type check: if DocumentsFileUI is neither Parcelable nor Serializable,
                // the method throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) || Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    // Uses the untyped, deprecated Bundle.get, which is why the function
                    // suppresses deprecation warnings.
                    __file = bundle.get("file") as DocumentsFileUI?
                    if (__file == null) {
                        throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a present-but-null key both end in IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            val __shareFile : Boolean
            // For example, a bundle holding only "file" gives shareFile = false.
            if (bundle.containsKey("share_file")) {
                __shareFile = bundle.getBoolean("share_file")
            } else {
                __shareFile = false
            }
            return DownloadFileDialogArgs(__file, __shareFile)
        }
    }
}
