// STAND-IN for Firebase Crashlytics' internal BreadcrumbHandler. Only the members the app uses.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
}
