package app.common

import android.content.SharedPreferences

/**
 * String values kept in the app's SharedPreferences.
 */
class SharedPrefs(private val preferences: SharedPreferences) {
    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
