// STAND-IN for Firebase Crashlytics' internal AnalyticsEventReceiver. Only the members the app uses.
package com.google.firebase.crashlytics.internal.analytics;

public interface AnalyticsEventReceiver {
}
