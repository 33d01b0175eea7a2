// STAND-IN for Firebase's com.google.firebase.messaging.FirebaseMessaging, which needs Google Play
// services and Google's servers. Only the public API the app uses: getToken() gives a task that
// has already completed with this install's push token, made once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<String>() {
            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public String getResult() {
                return token;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public Task<String> addOnCompleteListener(OnCompleteListener<String> listener) {
                listener.onComplete(this);
                return this;
            }

            @Override
            public Task<String> addOnSuccessListener(OnSuccessListener<? super String> listener) {
                listener.onSuccess(token);
                return this;
            }
        };
    }
}
