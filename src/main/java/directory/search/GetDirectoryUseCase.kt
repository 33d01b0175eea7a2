package directory.search

import directory.repository.DirectoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** One directory by id (the root for null), as a one-result flow. */
class GetDirectoryUseCase(private val repository: DirectoryRepository) {
    operator fun invoke(directoryId: String?): Flow<DirectoryResult> = flow {
        val result = try {
            DirectoryResult.DirectoryResultSuccess(repository.getDirectory(directoryId))
        } catch (e: Exception) {
            DirectoryResult.DirectoryResultError(e.message)
        }
        emit(result)
    }
}
