/*
 * Holds the threadId navigation argument for the attachments screen and rebuilds it from a Bundle.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadAttachmentsArgs(
    val threadId: String
) : NavArgs {

    override fun toString(): String = "MessagesThreadAttachmentsFragmentArgs(threadId=$threadId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = MessagesThreadAttachmentsArgs::class.java.classLoader
            val threadId: String?
            if (bundle.containsKey("threadId")) {
                threadId = bundle.getString("threadId")
                if (threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadAttachmentsArgs(threadId)
        }
    }
}
