/*
 * Sends directory, search and document-info requests to the API under the currently selected
 * section, turning string directory ids into numbers.
 */
package directory.repository

import app.organization.OrganizationRepository
import directory.model.Directory
import directory.model.DocumentInfo

/** Loads the selected documents section's directories. */
class DirectoryRepository(
    private val api: DirectoryApi,
    private val organizationRepository: OrganizationRepository
) {
    /**
     * Read anew on every call, so a section change applies to the next request. With no section
     * selected, the id is 0.
     */
    private val sectionId: Long get() = organizationRepository.selectedSection.value?.id ?: 0L

    /**
     * A non-numeric id such as "abc" becomes null, which asks for the root; "42" asks for
     * directory 42.
     */
    suspend fun getDirectory(directoryId: String?): Directory =
        api.getDirectory(sectionId, directoryId?.toLongOrNull(), null)

    suspend fun search(directoryId: String, query: String): Directory =
        api.getDirectory(sectionId, directoryId.toLongOrNull(), query)

    suspend fun getDocumentInfo(documentId: String): DocumentInfo =
        api.getDocumentInfo(sectionId, documentId)
}
