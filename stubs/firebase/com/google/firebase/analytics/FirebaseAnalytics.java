// STAND-IN for Firebase's com.google.firebase.analytics.FirebaseAnalytics, which needs Google Play
// services and Google's servers. Only the public API the app calls; events are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private Bundle defaultEventParameters = new Bundle();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    /** The events logged, each as its name and parameters; the stand-in has no server to send them to. */
    public final java.util.List<android.util.Pair<String, Bundle>> loggedEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            loggedEvents.add(new android.util.Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }
}
