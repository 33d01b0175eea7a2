/*
 * A message flag's states are open, closed or unspecified.
 */
package app.chat3

enum class MessageFlagStatus {
    MESSAGE_FLAG_STATUS_OPEN,
    MESSAGE_FLAG_STATUS_CLOSED,
    MESSAGE_FLAG_STATUS_UNSPECIFIED
}
