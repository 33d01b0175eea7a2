package app.common

import android.content.SharedPreferences

/**
 * Reads the feature flags that the app keeps in its preferences.
 */
class FlagManager(val preferences: SharedPreferences) {
    fun isEnabled(flag: String): Boolean = preferences.getBoolean(flag, false)

    operator fun get(flag: String): Boolean = isEnabled(flag)
}
