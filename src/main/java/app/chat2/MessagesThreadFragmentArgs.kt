/*
 * Holds the arguments of the messages thread screen and rebuilds them from a navigation Bundle.
 * fromBundle reads the optional "thread" and "report_success" keys and falls back to null and
 * false when a key is absent, which matches the constructor defaults.
 */
package app.chat2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

/**
 * Navigation arguments of the messages thread fragment.
 *
 * @param thread Thread to be displayed, if any
 * @param reportSuccess Value of the "report_success" argument
 */
data class MessagesThreadFragmentArgs(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
            // The bundle gets this class's class loader before any read so the stored thread
            // object can be unmarshalled with the app's classes.
            bundle.classLoader =
                MessagesThreadFragmentArgs::class.java.classLoader

            val thread: ThreadUI?
            if (bundle.containsKey("thread")) {
                when {
                    // The check tests the ThreadUI class itself, not the stored value, so it gives
                    // the same outcome on every call.
                    Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(ThreadUI::class.java) -> {
                        // A key present with a null value yields a null thread; a value of another
                        // type fails the cast.
                        thread = bundle.get("thread") as ThreadUI?
                    }

                    else -> {
                        throw UnsupportedOperationException(
                            ThreadUI::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            } else {
                thread = null
            }

            val reportSuccess = if (bundle.containsKey("report_success")) {
                bundle.getBoolean("report_success")
            } else {
                false
            }

            return MessagesThreadFragmentArgs(thread, reportSuccess)
        }
    }
}
