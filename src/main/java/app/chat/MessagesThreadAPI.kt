package app.chat

import chat.dto.ChatThreadDTO
import chat.dto.ChatThreadMessagesDTO
import chat.dto.ChatThreadAttachmentsDTO
import chat.dto.CreateChatThreadDTO
import chat.dto.CreateChatThreadRequestBodyDTO
import chat.dto.FindChatThreadRequestBodyDTO
import chat.dto.FlagMessageRequestDto
import chat.dto.MessageDTO
import chat.dto.ParticipantsDTO
import chat.dto.TranslatedMessageDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chat API's thread calls: create or find a thread by its participants, send a message, and
 * read a thread's messages page by page.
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

    /** A null pageToken asks for the first (newest) page. */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun getMessages(
        @Path("chat_thread_id") chatThreadId: String,
        @Query("page_token") pageToken: String?
    ): Response<ChatThreadMessagesDTO>

    /** A null pageToken asks for the first page of the thread's attachments. */
    @GET("v1/chat_threads/{chat_thread_id}/attachments")
    suspend fun getAttachments(
        @Path("chat_thread_id") chatThreadId: String,
        @Query("page_token") pageToken: String?
    ): Response<ChatThreadAttachmentsDTO>

    /** The message's content in [language]. */
    @GET("v1/chat_messages/{message_id}/translation")
    suspend fun translateMessage(
        @Path("message_id") messageId: String,
        @Query("language") language: String
    ): Response<TranslatedMessageDTO>

    /** Reports (flags) a message. */
    @POST("v1/chat_messages/flag")
    suspend fun flagMessage(@Body body: FlagMessageRequestDto): Response<Any>

    /** Takes the report (flag) off a message. */
    @DELETE("v1/chat_messages/{message_id}/flag")
    suspend fun unflagMessage(@Path("message_id") messageId: String): Response<Any>

    /** The members of the class, whom its threads can be written to. */
    @GET("v1/classes/{class_id}/chat_participants")
    suspend fun getParticipants(@Path("class_id") classId: String): Response<ParticipantsDTO>
}
