// STAND-IN for Google Play services' com.google.android.gms.tasks.OnSuccessListener
// (play-services-tasks, not on Maven Central). Only the public API the app uses.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
