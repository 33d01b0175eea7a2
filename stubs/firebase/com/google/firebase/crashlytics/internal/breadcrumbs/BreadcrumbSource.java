// STAND-IN for Firebase Crashlytics' internal BreadcrumbSource. Only the members the app uses.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
