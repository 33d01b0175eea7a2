package streams

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Remembers which notification (SNS) permissions the user was already asked for. */
class SnsPreferencesHelper(private val preferences: SharedPreferences) {

    /** Whether any permission was asked for, from the stored answers on. */
    private val _hasSentPermissionRequest = MutableStateFlow(preferences.all.keys.any { it.startsWith(KEY_PREFIX) })
    val hasSentPermissionRequest: StateFlow<Boolean> = _hasSentPermissionRequest

    /** Whether [permission] was asked for before. */
    fun getPreference(permission: String): Boolean = preferences.getBoolean(KEY_PREFIX + permission, false)

    fun setHasRequestedSns(permission: String) {
        preferences.edit().putBoolean(KEY_PREFIX + permission, true).apply()
        _hasSentPermissionRequest.value = true
    }

    private companion object {
        const val KEY_PREFIX = "sns_requested_"
    }
}
