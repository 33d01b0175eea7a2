/*
 * Two message kinds: a default type and a broadcast type.
 */
package app.chat.models

enum class MessageType {
     MESSAGE_TYPE_DEFAULT,
     MESSAGE_TYPE_BROADCAST
 }
