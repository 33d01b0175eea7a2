/*
 * Retrofit calls for a class's stream: one to fetch a page of posts for a filter tab, one to fetch
 * a translation of a single post. Both return the raw Response, so an HTTP error status comes back
 * as a response rather than an exception. StreamsResponse carries a page of posts plus the next
 * page key, and StreamDTO is one post.
 */
package streams

import app.attachments.AttachmentItem
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamsApi {

    /** One page of a class's stream; pages are numbered from 1. */
    @GET("v1/classes/{classId}/streams")
    suspend fun getStreams(
        @Path("classId") classId: String,
        @Query("list_type") listType: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<StreamsResponse>

    /**
     * The translation comes back as a whole post, in the same shape as a stream entry.
     */
    @GET("v1/streams/{streamId}/translation")
    suspend fun getTranslation(
        @Path("streamId") streamId: String,
        @Query("language") language: String
    ): Response<StreamDTO>
}

/** A page of posts; nextPage is null on the last page. */
data class StreamsResponse(
    @SerializedName("streams") val streams: List<StreamDTO> = emptyList(),
    @SerializedName("next_page") val nextPage: Int? = null
)

/**
 * Attachments default to null when the field is missing, while the text fields default to empty
 * strings.
 */
data class StreamDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("author_name") val authorName: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("attachments") val attachments: List<AttachmentItem>? = null
)
