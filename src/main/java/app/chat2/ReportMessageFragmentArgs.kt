/*
 * Holds the message to report and its optional thread for the report screen. It rebuilds them from
 * the Bundle that ActionMessagesThreadFragmentToReportMessageFragment fills under the same keys,
 * "item" and "thread". Equality and hashing cover both values, and a null thread hashes as 0.
 */
package app.chat2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI?,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ReportMessageFragmentArgs

        if (item != other.item) return false
        if (thread != other.thread) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + (thread?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportMessageFragmentArgs(item=$item, thread=$thread)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            bundle.classLoader = ReportMessageFragmentArgs::class.java.classLoader
            val __item : MessageUI?
            if (bundle.containsKey("item")) {
                // This check only confirms that MessageUI can be bundled. The value is fetched
                // untyped and then cast, so a value of another type stored under "item" fails with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                    __item = bundle.get("item") as MessageUI?
                } else {
                    throw UnsupportedOperationException(MessageUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The item is required: a missing key and a stored null both throw
                // IllegalArgumentException.
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __thread : ThreadUI?
            if (bundle.containsKey("thread")) {
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                    __thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(ThreadUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __thread = null
            }
            return ReportMessageFragmentArgs(__item, __thread)
        }
    }
}
