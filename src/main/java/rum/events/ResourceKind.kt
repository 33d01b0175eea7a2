/*
 * Categories a loaded resource can be reported under, including UNKNOWN and OTHER.
 */
package rum.events

enum class ResourceKind {
    BEACON, FETCH, XHR, DOCUMENT, NATIVE, UNKNOWN, IMAGE, JS, FONT, CSS, MEDIA, OTHER
}
