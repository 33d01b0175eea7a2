package app.coreui

/**
 * Marks a fragment that the app's injector fills when it attaches.
 */
interface Injectable
