package directory.repository

import directory.model.Directory
import directory.model.DocumentInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The documents section's folder tree: one directory (the root without an id), or the matches of a search under one. */
interface DirectoryApi {
    @GET("v2/s/{section_id}/directories.json")
    suspend fun getDirectory(
        @Path("section_id") sectionId: Long,
        @Query("directory_id") directoryId: Long?,
        @Query("query") query: String?
    ): Directory

    @GET("v2/s/{section_id}/documents/{document_id}.json")
    suspend fun getDocumentInfo(
        @Path("section_id") sectionId: Long,
        @Path("document_id") documentId: String
    ): DocumentInfo
}
