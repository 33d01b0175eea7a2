/*
 * Holds the thread id argument for the thread-members screen and rebuilds it from a navigation
 * Bundle. Equality and hashing use only threadId.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.NavArgs

class MessagesThreadMembersFragmentArgs(
    val threadId: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MessagesThreadMembersFragmentArgs

        if (threadId != other.threadId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = threadId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessagesThreadMembersFragmentArgs(threadId=$threadId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadMembersFragmentArgs {
            bundle.classLoader = MessagesThreadMembersFragmentArgs::class.java.classLoader
            // Both a missing "threadId" key and a key holding null throw IllegalArgumentException,
            // each with its own message. Any non-null string is accepted as given.
            val __threadId : String?
            if (bundle.containsKey("threadId")) {
                __threadId = bundle.getString("threadId")
                if (__threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadMembersFragmentArgs(__threadId)
        }
    }
}
