/*
 * One breadcrumb: an optional displayed title and a tag that list diffing compares to decide item
 * identity.
 */
package app.breadcrumb

data class BreadCrumb(
    val title: String? = null,
    val tag: Any? = null
)
