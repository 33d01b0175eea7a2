// STAND-IN for Firebase's com.google.firebase.analytics.connector.AnalyticsConnector (firebase-analytics
// interop). Only the public API the app uses; nothing here implements it.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
    /** Null when a listener is already registered for the origin. */
    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener);

    interface AnalyticsConnectorListener {
    }

    interface AnalyticsConnectorHandle {
    }
}
