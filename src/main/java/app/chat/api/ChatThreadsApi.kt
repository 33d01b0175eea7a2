/*
 * Declares Retrofit suspend calls that fetch one class's chat threads page by page and mark a
 * thread as read. Each call returns the raw Response, so callers check the status themselves.
 */
package app.chat.api

import chat.dto.ChatThreadRequestDto
import chat.dto.ChatThreadsDTO
import chat.dto.LastMessageReadAtDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatThreadsApi {
    /**
     * A null pageToken leaves page_token out of the URL, so the first page is requested with null
     * and the class id fills the path.
     */
    @GET("v1/classes/{class_id}/chat_threads")
    suspend fun fetchChatThreads(
        @Path("class_id") classId: String,
        @Query("page_token") pageToken: String?,
        @Query("page_size") pageSize: Int
    ): Response<ChatThreadsDTO>

    /** Marks the thread as read for the signed-in user. */
    @POST("v1/chat_threads/mark_as_read")
    suspend fun markChatThreadAsRead(@Body body: ChatThreadRequestDto): Response<LastMessageReadAtDTO>
}
