package attachments

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The attachments API. [path] names the feature the files were uploaded for, e.g. "assignments".
 */
interface AttachmentsApi {

    @DELETE("v1/{path}/attachments")
    suspend fun deleteFiles(
        @Path("path") path: String,
        @Query("ids[]") ids: List<String>
    ): Response<Unit>

}
