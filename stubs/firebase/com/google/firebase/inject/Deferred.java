// STAND-IN for Firebase's com.google.firebase.inject.Deferred (firebase-components): a component that may become
// available later. Only the public API the app uses.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
