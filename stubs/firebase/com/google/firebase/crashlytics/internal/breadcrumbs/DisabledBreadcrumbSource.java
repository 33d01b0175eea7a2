// STAND-IN for Firebase Crashlytics' com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource:
// the breadcrumb source in place until analytics is available; it records nothing.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
    }
}
