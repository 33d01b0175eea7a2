/*
 * Wraps one document-info request in a cold flow that emits a single success or error. Each
 * collection repeats the request, and a thrown exception becomes the error's message.
 */
package directory.search

import directory.repository.DirectoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFileInfoUseCase(private val repository: DirectoryRepository) {
    fun execute(documentId: String): Flow<DocumentInfoResult> = flow {
        val result = try {
            DocumentInfoResult.DocumentInfoSuccess(repository.getDocumentInfo(documentId))
        } catch (e: Exception) {
            DocumentInfoResult.DocumentInfoError(e.message)
        }
        emit(result)
    }
}
