// STAND-IN for Firebase's com.google.firebase.messaging.FirebaseMessaging, which needs Google Play
// services and Google's servers. Only the public API the app uses: no token can be had here, so
// getToken() gives a task that has already failed.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<String>() {
            private final Exception exception = new java.io.IOException("SERVICE_NOT_AVAILABLE");

            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public String getResult() {
                throw new IllegalStateException(exception);
            }

            @Override
            public Exception getException() {
                return exception;
            }

            @Override
            public Task<String> addOnCompleteListener(OnCompleteListener<String> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }
}
