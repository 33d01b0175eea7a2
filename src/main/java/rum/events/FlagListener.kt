/*
 * Callback for a boolean flag change; the key may be null.
 */
package rum.events

interface FlagListener {
    fun onFlagChanged(key: String?, value: Boolean)
}
