package app.chat.api

import app.chat.models.ChatThread
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ChatThreadsApi {
    /**
     * A null pageToken leaves page_token out of the request, since Retrofit skips null query
     * values.
     */
    @GET("v1/classes/[class_id]/chat_threads")
    suspend fun fetchChatThreads(
        @Query("page_token") pageToken: String?,
        @Query("page_size") pageSize: Int
    ): Response<ChatThread>
}
