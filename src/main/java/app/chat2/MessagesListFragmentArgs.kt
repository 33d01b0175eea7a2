/*
 * Carries the optional chatThreadId navigation argument and rebuilds it from a Bundle. Equality
 * and hashing depend only on chatThreadId, so two args with the same id, or both null, are
 * interchangeable.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesListFragmentArgs @JvmOverloads constructor(// @Nullable:String chatThreadId
    public val chatThreadId: String? = null) : NavArgs {
    public override fun hashCode(): Int {
        var __result = 0
        // The hash is just the id's hash, or 0 when the id is null.
        __result = 31 * __result + (chatThreadId?.hashCode() ?: 0)
        return __result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as MessagesListFragmentArgs
        if (this.chatThreadId != other.chatThreadId) return false
        return true
    }

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): MessagesListFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = MessagesListFragmentArgs::class.java.classLoader
            val __chatThreadId : String?
            if (bundle.containsKey("chatThreadId")) {
                __chatThreadId = bundle.getString("chatThreadId")
            } else {
                __chatThreadId = null
            }
            return MessagesListFragmentArgs(__chatThreadId)
        }
    }
}
