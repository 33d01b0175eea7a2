package app.chat

import chat.dto.ChatThreadDTO
import chat.dto.CreateChatThreadDTO
import chat.dto.CreateChatThreadRequestBodyDTO
import chat.dto.FindChatThreadRequestBodyDTO
import chat.dto.MessageDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The chat API's thread calls: create or find a thread by its participants, and send a message.
 */
interface MessagesThreadAPI {
    @POST("v1/chat_threads")
    suspend fun createChatThread(@Body body: CreateChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    @POST("v1/chat_threads/find")
    suspend fun findChatThread(@Body body: FindChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    @POST("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun sendMessage(
        @Path("chat_thread_id") chatThreadId: String,
        @Body body: CreateChatThreadDTO
    ): Response<MessageDTO>
}
