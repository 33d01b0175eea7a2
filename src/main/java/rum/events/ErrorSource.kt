/*
 * Origins an error can be attributed to, as a fixed set of constants.
 */
package rum.events

enum class ErrorSource {
    NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW
}
