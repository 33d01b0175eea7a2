// STAND-IN for Firebase's com.google.firebase.inject.Provider (firebase-components). Only the public API the app uses.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
