// STAND-IN for Firebase's com.google.firebase.messaging.FirebaseMessagingService, which needs Google
// Play services and Google's servers. Only the public API the app uses; no message ever arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
