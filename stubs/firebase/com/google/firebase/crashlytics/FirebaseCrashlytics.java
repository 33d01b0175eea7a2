// STAND-IN for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics, which needs Google
// Play services and Google's servers. Only the public API the app calls; keys are kept in memory.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new HashMap<>();

    private FirebaseCrashlytics() {
    }

    /** Like Firebase's, it needs the default FirebaseApp to be initialized. */
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        customKeys.put(key, value);
    }
}
