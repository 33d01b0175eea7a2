package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.branelor.georgetownsc.R;

/**
 * The app's settings, kept in its default SharedPreferences. Every URL setting (auth_url,
 * badges_url, chat_url) defaults to {@link #getBackendUrl()}.
 */
public class SharedPreferencesManager {

    public final SharedPreferences preferences;

    private final String defaultBackendUrl;

    public SharedPreferencesManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        defaultBackendUrl = context.getString(R.string.backend_url);
    }

    /** The settings themselves, under the name the menus read them by. */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /** The "backend_url" setting, else R.string.backend_url. */
    public String getBackendUrl() {
        return preferences.getString("backend_url", defaultBackendUrl);
    }

    /** Whether the one-time flag [key] has been set (HomeFragment's prompt flags). */
    public boolean isPreciousSharedPreferenceFlagTrue(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Sets the one-time flag [key]; it stays set. */
    public void modifyPreciousSharedPreferenceFlag(String key) {
        preferences.edit().putBoolean(key, true).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
