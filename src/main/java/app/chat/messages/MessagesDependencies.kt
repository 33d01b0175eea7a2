/*
 * Holds the thread repository and message mappers shared by message code.
 */
package app.chat.messages

import app.chat2.MessageMappers
import app.chat.thread.MessagesThreadRepository

class MessagesDependencies(val repository: MessagesThreadRepository, val mapper: MessageMappers)
